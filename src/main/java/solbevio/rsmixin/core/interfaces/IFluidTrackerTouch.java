package solbevio.rsmixin.core.interfaces;

import net.minecraftforge.fluids.FluidStack;

// Per-instance interface implemented by StorageTrackerFluidMixin
public interface IFluidTrackerTouch {

    /**
     * Lets code outside the mixin reach this fluid tracker's private state.
     */
    void rsmixin$touchFluid(FluidStack stack);
}
