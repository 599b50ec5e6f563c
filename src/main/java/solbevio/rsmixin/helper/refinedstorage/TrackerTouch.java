/*
 * Refreshes a tracker entry by building a one-element NBT list holding the new time, the old name
 * and the stack, then feeding it to the tracker's own readFromNbt, so the entry arrives through
 * the tracker's loading path rather than a setter. The tracker manager for the server level is
 * then marked for saving.
 */
package solbevio.rsmixin.helper.refinedstorage;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.storage.tracker.IStorageTracker;
import com.refinedmods.refinedstorage.api.storage.tracker.StorageTrackerEntry;
import com.refinedmods.refinedstorage.apiimpl.API;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;

/**
 * Refreshes a storage-tracker entry's timestamp, keeping its recorded name, and marks the tracker
 * for saving. An entry refreshed less than {@link #REFRESH_MILLIS} ago is left alone.
 */
public final class TrackerTouch {
    /**
     * Freshness window: an entry stamped at 5000 ms and checked at 5600 ms (600 elapsed) is
     * skipped, while a check at 6200 ms rewrites it.
     */
    private static final long REFRESH_MILLIS = 1_000L;

    private static final String NBT_STACK = "Stack";
    private static final String NBT_NAME = "Name";
    private static final String NBT_TIME = "Time";

    private TrackerTouch() {
    }

    public static <T> void touch(final INetwork network, final IStorageTracker<T> storageTracker, final T stack, final Function<T, CompoundTag> writer) {
        // Client levels and null levels return without change, because the tracker manager is
        // looked up from a ServerLevel.
        if (!(network.getLevel() instanceof ServerLevel level)) {
            return;
        }
        final long currentTime = System.currentTimeMillis();
        final StorageTrackerEntry currentEntry = storageTracker.get(stack);
        if (currentEntry != null) {
            final long elapsedTime = currentTime - currentEntry.getTime();
            // A negative elapsed time, from the clock moving backwards, does not count as fresh,
            // so such an entry is rewritten.
            if (elapsedTime >= 0 && elapsedTime < REFRESH_MILLIS) {
                return;
            }
        }
        final CompoundTag entryTag = new CompoundTag();
        entryTag.putLong(NBT_TIME, currentTime);
        // A stack with no entry yet gets an empty name.
        entryTag.putString(NBT_NAME, currentEntry != null ? currentEntry.getName() : "");
        entryTag.put(NBT_STACK, writer.apply(stack));
        final ListTag logs = new ListTag();
        logs.add(entryTag);
        storageTracker.readFromNbt(logs);
        API.instance().getStorageTrackerManager(level).markForSaving();
    }
}
