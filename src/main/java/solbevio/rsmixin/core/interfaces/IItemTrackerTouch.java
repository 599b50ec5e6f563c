package solbevio.rsmixin.core.interfaces;

import net.minecraft.world.item.ItemStack;

// Per-instance interface implemented by StorageTrackerItemMixin
public interface IItemTrackerTouch {

    /**
     * Lets code outside the mixin reach this item tracker's private state.
     */
    void rsmixin$touchItem(ItemStack stack);
}
