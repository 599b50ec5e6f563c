// Stand-in for Refined Storage's StorageTrackerEntry.
package com.refinedmods.refinedstorage.api.storage.tracker;

public record StorageTrackerEntry(long time, String name) {
    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }
}
