// Stand-in for Refined Storage's item storage tracker.
package com.refinedmods.refinedstorage.apiimpl.storage.tracker;

import com.refinedmods.refinedstorage.api.storage.tracker.IStorageTracker;
import com.refinedmods.refinedstorage.api.storage.tracker.StorageTrackerEntry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ItemStorageTracker implements IStorageTracker<ItemStack> {
    /**
     * Keyed by item id alone; Refined Storage keys on item and tag.
     */
    private final Map<String, StorageTrackerEntry> changes = new HashMap<>();

    @Override
    public StorageTrackerEntry get(final ItemStack stack) {
        return changes.get(stack.item());
    }

    @Override
    public void readFromNbt(final ListTag list) {
        for (final Tag tag : list) {
            final CompoundTag entry = (CompoundTag) tag;
            final ItemStack stack = ItemStack.of(entry.getCompound("Stack"));
            changes.put(stack.item(), new StorageTrackerEntry(entry.getLong("Time"), entry.getString("Name")));
        }
    }
}
