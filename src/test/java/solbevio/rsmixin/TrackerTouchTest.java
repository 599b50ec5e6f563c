/*
 * Checks TrackerTouch on an item tracker: a stack without an entry gets one with an empty name and
 * the current time, an entry over a second old or dated ahead of the clock moves to now and keeps
 * its name, and a younger entry stays as it was. touch reports whether the level's tracker manager
 * was marked for saving, which happens whenever an entry changes and never off a ServerLevel.
 */
package solbevio.rsmixin;

import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.Network;
import com.refinedmods.refinedstorage.apiimpl.storage.tracker.ItemStorageTracker;
import com.refinedmods.refinedstorage.apiimpl.storage.tracker.StorageTrackerManager;

import solbevio.rsmixin.helper.refinedstorage.TrackerTouch;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** TrackerTouch on an item storage tracker. */
class TrackerTouchTest {
    private static final ItemStack STONE = new ItemStack("minecraft:stone", 64);

    private final ItemStorageTracker tracker = new ItemStorageTracker();

    private void record(final long time) {
        // One entry in the layout readFromNbt reads: time, name and the saved stack.
        final CompoundTag entry = new CompoundTag();
        entry.putLong("Time", time);
        entry.putString("Name", "Steve");
        entry.put("Stack", STONE.save(new CompoundTag()));
        final ListTag list = new ListTag();
        list.add(entry);
        tracker.readFromNbt(list);
    }

    // True when the level's trackers were marked for saving.
    private boolean touch(final Level level) {
        TrackerTouch.touch(new Network(level), tracker, STONE, stack -> stack.save(new CompoundTag()));
        // A plain Level is never asked for a manager, so it reports false.
        return level instanceof ServerLevel server
            && ((StorageTrackerManager) API.instance().getStorageTrackerManager(server)).isMarkedForSaving();
    }

    @Test
    void aStackWithoutAnEntryGetsOneWithAnEmptyName() {
        final long before = System.currentTimeMillis();
        assertTrue(touch(new ServerLevel()));
        assertEquals("", tracker.get(STONE).getName());
        // Only a lower bound, as the time is taken during touch.
        assertTrue(tracker.get(STONE).getTime() >= before);
    }

    @Test
    void anEntryOlderThanASecondOrAheadOfTheClockIsRefreshedWithItsName() {
        // -1,500 is 1.5 seconds old and 60,000 a minute ahead; each pass records over the same
        // item, replacing the entry.
        for (final long offset : new long[] {-1_500, 60_000}) {
            final long now = System.currentTimeMillis();
            record(now + offset);
            assertTrue(touch(new ServerLevel()));
            assertEquals("Steve", tracker.get(STONE).getName());
            assertTrue(tracker.get(STONE).getTime() >= now && tracker.get(STONE).getTime() < now + 1_000);
        }
    }

    @Test
    void anEntryYoungerThanASecondIsLeftAlone() {
        // 200 ms old, under a second, so both time and saving mark stay.
        final long time = System.currentTimeMillis() - 200;
        record(time);
        assertFalse(touch(new ServerLevel()));
        assertEquals(time, tracker.get(STONE).getTime());
    }

    @Test
    void offAServerLevelNothingChanges() {
        assertFalse(touch(new Level()));
        assertNull(tracker.get(STONE));
    }
}
