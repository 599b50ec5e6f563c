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

/**
 * A neighbour update on an external storage, through the real mixins.
 */
class ExternalStorageRefreshFilterTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    private final ServerLevel level = new ServerLevel();
    private final ExternalStorageBlock block = new ExternalStorageBlock();

    @AfterEach
    void tearDown() {
        API.instance().getExternalStorageProviders(StorageType.ITEM).clear();
        API.instance().getExternalStorageProviders(StorageType.FLUID).clear();
        Config.ENABLE_EXTERNAL_STORAGE_REFRESH_FILTER.set(true);
    }

    private Network storage(final int type) {
        final Network network = new Network(level);
        final ExternalStorageNetworkNode node = new ExternalStorageNetworkNode(level, POS, Direction.NORTH, type);
        node.setNetwork(network);
        level.setNode(node);
        return network;
    }

    private int scansAfterUpdate(final Network network) {
        block.neighborChanged(level, POS);
        return network.getInvalidations().size();
    }

    @Test
    void rescansOnlyWhenTheFacedBlockEntityChanges() {
        API.instance().addExternalStorageProvider(StorageType.ITEM, (blockEntity, direction) -> true);
        final Network network = storage(0);
        level.setBlockEntity(new BlockEntity(POS.relative(Direction.NORTH)));
        assertEquals(1, scansAfterUpdate(network));
        assertEquals(1, scansAfterUpdate(network));
        level.setBlockEntity(new BlockEntity(POS.relative(Direction.NORTH)));
        assertEquals(2, scansAfterUpdate(network));
        assertEquals(2, scansAfterUpdate(network));
    }

    // An item provider registered ahead of the one that claimed the faced block entity starts to claim it too.
    private int scansAfterAnEarlierItemProviderClaims(final int type) {
        final boolean[] claims = {false};
        API.instance().addExternalStorageProvider(StorageType.ITEM, (blockEntity, direction) -> claims[0]);
        API.instance().addExternalStorageProvider(StorageType.ITEM, (blockEntity, direction) -> true);
        API.instance().addExternalStorageProvider(StorageType.FLUID, (blockEntity, direction) -> true);
        final Network network = storage(type);
        level.setBlockEntity(new BlockEntity(POS.relative(Direction.NORTH)));
        scansAfterUpdate(network);
        claims[0] = true;
        return scansAfterUpdate(network);
    }

    @Test
    void anItemStorageRescansWhenAnotherItemProviderClaims() {
        assertEquals(2, scansAfterAnEarlierItemProviderClaims(0));
    }

    @Test
    void aFluidStorageIgnoresItemProviders() {
        assertEquals(1, scansAfterAnEarlierItemProviderClaims(1));
    }

    @Test
    void facingNothingNeverRescans() {
        final Network network = storage(0);
        assertEquals(0, scansAfterUpdate(network));
        assertEquals(0, scansAfterUpdate(network));
    }

    @Test
    void withTheFilterOffEveryUpdateRescans() {
        Config.ENABLE_EXTERNAL_STORAGE_REFRESH_FILTER.set(false);
        final Network network = storage(0);
        assertEquals(1, scansAfterUpdate(network));
        assertEquals(2, scansAfterUpdate(network));
    }
}
