// Stand-in for Refined Storage's StorageTrackerManager.
package com.refinedmods.refinedstorage.apiimpl.storage.tracker;

import com.refinedmods.refinedstorage.api.storage.tracker.IStorageTrackerManager;

public class StorageTrackerManager implements IStorageTrackerManager {
    private boolean markedForSaving;

    @Override
    public void markForSaving() {
        // Only a flag; Refined Storage marks saved data dirty.
        markedForSaving = true;
    }

    public boolean isMarkedForSaving() {
        return markedForSaving;
    }
}
