/*
 * Gives a fluid tracker's private change map and listener to TrackerTouch.touch through
 * IFluidTrackerTouch, along with FluidStack::copy.
 */
package solbevio.rsmixin.mixin.common.refinedstorage;

import com.raoulvdberge.refinedstorage.api.storage.IStorageTracker;
import com.raoulvdberge.refinedstorage.apiimpl.storage.StorageTrackerFluid;

import java.util.Map;

import solbevio.rsmixin.core.interfaces.IFluidTrackerTouch;
import solbevio.rsmixin.helper.refinedstorage.TrackerTouch;

import net.minecraftforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = StorageTrackerFluid.class, remap = false)
public abstract class StorageTrackerFluidMixin implements IFluidTrackerTouch {

    /**
     * Shadowing binds these to the tracker's own private fields rather than declaring new ones.
     */
    @Shadow private Map<FluidStack, IStorageTracker.IStorageTrackerEntry> changes;
    @Shadow private Runnable listener;

    @Override
    public void rsmixin$touchFluid(FluidStack stack) {
        // The fields are read on each call, so the helper gets this instance's current map and
        // listener.
        TrackerTouch.touch(changes, listener, stack, FluidStack::copy);
    }
}
