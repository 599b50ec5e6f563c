// Stand-in for Refined Storage's IStorageTrackerManager.
package com.refinedmods.refinedstorage.api.storage.tracker;

public interface IStorageTrackerManager {
    void markForSaving();
}
