// Stand-in for Refined Storage's IStorageTrackerManager: the saved trackers of a level.
package com.refinedmods.refinedstorage.api.storage.tracker;

public interface IStorageTrackerManager {
    void markForSaving();
}
