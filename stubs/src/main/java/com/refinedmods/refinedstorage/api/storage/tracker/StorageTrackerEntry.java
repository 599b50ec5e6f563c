// Stand-in for Refined Storage's StorageTrackerEntry: a change's time and the player's name.
package com.refinedmods.refinedstorage.api.storage.tracker;

public class StorageTrackerEntry {
    private final long time;
    private final String name;

    public StorageTrackerEntry(final long time, final String name) {
        this.time = time;
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }
}
