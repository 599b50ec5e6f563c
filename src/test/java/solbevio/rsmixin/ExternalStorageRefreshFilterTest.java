/*
 * Fires neighbour updates at an external storage node facing north and counts the network's
 * recorded invalidations as scans, to check when the refresh filter lets a rescan through. place
 * builds a fresh network and node at POS, placeFaced puts a new block entity on the faced
 * position, and scansAfterUpdate fires one update and returns the running count. Providers live on
 * the shared API singleton, so tearDown empties both lists and turns the filter back on.
 */
package solbevio.rsmixin;

import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.Network;
import com.refinedmods.refinedstorage.apiimpl.network.node.ExternalStorageNetworkNode;
import com.refinedmods.refinedstorage.block.ExternalStorageBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Neighbour updates on an external storage facing north, through the real mixins. */
class ExternalStorageRefreshFilterTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    private final ServerLevel level = new ServerLevel();
    private Network network;

    @AfterEach
    void tearDown() {
        API.instance().getExternalStorageProviders(StorageType.ITEM).clear();
        API.instance().getExternalStorageProviders(StorageType.FLUID).clear();
        Config.ENABLE_EXTERNAL_STORAGE_REFRESH_FILTER.set(true);
    }

    private void place(final int type) {
        // A new network per call, so the count starts from zero for each node placed.
        network = new Network(level);
        final ExternalStorageNetworkNode node = new ExternalStorageNetworkNode(level, POS, Direction.NORTH, type);
        node.setNetwork(network);
        level.setNode(node);
    }

    private void placeFaced() {
        level.setBlockEntity(new BlockEntity(POS.relative(Direction.NORTH)));
    }

    // The scans done so far, after one more neighbour update.
    private int scansAfterUpdate() {
        new ExternalStorageBlock().neighborChanged(level, POS);
        return network.getInvalidations().size();
    }

    @Test
    void rescansOnlyWhenTheFacedBlockEntityChanges() {
        API.instance().addExternalStorageProvider(StorageType.ITEM, (blockEntity, direction) -> true);
        place(0);
        placeFaced();
        // The first update scans, as a block entity is now faced; the second finds the same object
        // and does not.
        assertEquals(1, scansAfterUpdate());
        assertEquals(1, scansAfterUpdate());
        // A new object at the same position counts as a change, so the count rises to 2.
        placeFaced();
        assertEquals(2, scansAfterUpdate());
        assertEquals(2, scansAfterUpdate());
    }

    @Test
    void rescansWhenAnEarlierProviderOfTheNodesTypeNowClaims() {
        final boolean[] claims = {false};
        API.instance().addExternalStorageProvider(StorageType.ITEM, (blockEntity, direction) -> claims[0]);
        API.instance().addExternalStorageProvider(StorageType.ITEM, (blockEntity, direction) -> true);
        API.instance().addExternalStorageProvider(StorageType.FLUID, (blockEntity, direction) -> true);
        placeFaced();
        for (final int type : new int[] {1, 0}) {
            place(type);
            claims[0] = false;
            scansAfterUpdate();
            // For the item node the earlier provider now claims in place of the later one, so the
            // next update rescans and the count reaches 2.
            claims[0] = true;
            // A fluid storage (type 1) asks only the fluid providers.
            assertEquals(type == 1 ? 1 : 2, scansAfterUpdate());
        }
    }

    @Test
    void facingNothingNeverRescans() {
        place(0);
        assertEquals(0, scansAfterUpdate());
        assertEquals(0, scansAfterUpdate());
    }

    @Test
    void withTheFilterOffEveryUpdateRescans() {
        Config.ENABLE_EXTERNAL_STORAGE_REFRESH_FILTER.set(false);
        place(0);
        // With nothing faced and the filter off, each update still scans: 1, then 2.
        assertEquals(1, scansAfterUpdate());
        assertEquals(2, scansAfterUpdate());
    }
}
