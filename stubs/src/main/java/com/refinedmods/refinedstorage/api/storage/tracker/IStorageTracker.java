// Stand-in for Refined Storage's IStorageTracker.
package com.refinedmods.refinedstorage.api.storage.tracker;

import net.minecraft.nbt.ListTag;

public interface IStorageTracker<T> {
    StorageTrackerEntry get(T stack);

    void readFromNbt(ListTag list);
}
