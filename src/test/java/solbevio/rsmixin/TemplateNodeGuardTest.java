/*
 * Asks the seven block entity types for item and fluid handler capabilities to check the template
 * node guard. Unplaced, each must resolve both handlers empty while a capability attached by hand
 * still comes through; placed in a level with a node at the same position, each must give that
 * node's own handler objects. With the guard off, resolving the item handler without a level must
 * throw NullPointerException.
 */
package solbevio.rsmixin;

import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.blockentity.CrafterBlockEntity;
import com.refinedmods.refinedstorage.blockentity.DiskDriveBlockEntity;
import com.refinedmods.refinedstorage.blockentity.DiskManipulatorBlockEntity;
import com.refinedmods.refinedstorage.blockentity.FluidInterfaceBlockEntity;
import com.refinedmods.refinedstorage.blockentity.InterfaceBlockEntity;
import com.refinedmods.refinedstorage.blockentity.NetworkNodeBlockEntity;
import com.refinedmods.refinedstorage.blockentity.NetworkTransmitterBlockEntity;
import com.refinedmods.refinedstorage.blockentity.grid.GridBlockEntity;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** Capabilities asked of the seven Refined Storage block entities, through the real mixins. */
class TemplateNodeGuardTest {
    private static final BlockPos POS = new BlockPos(1, 2, 3);

    private static List<NetworkNodeBlockEntity> all() {
        // Fresh, unplaced instances on each call, so none has a level.
        return List.of(new CrafterBlockEntity(POS), new DiskDriveBlockEntity(POS), new DiskManipulatorBlockEntity(POS),
            new FluidInterfaceBlockEntity(POS), new GridBlockEntity(POS), new InterfaceBlockEntity(POS), new NetworkTransmitterBlockEntity(POS));
    }

    @AfterEach
    void tearDown() {
        Config.ENABLE_TEMPLATE_NODE_GUARD.set(true);
    }

    @Test
    void withoutALevelNoHandlerIsGivenButOtherCapabilitiesAre() {
        // A capability no handler check matches, to show the guard leaves other capabilities to
        // the normal path.
        final Capability<String> other = new Capability<>();
        for (final NetworkNodeBlockEntity template : all()) {
            template.attach(other, "attached");
            assertEquals(Optional.empty(), template.getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve());
            assertEquals(Optional.empty(), template.getCapability(ForgeCapabilities.FLUID_HANDLER, null).resolve());
            assertEquals(Optional.of("attached"), template.getCapability(other, null).resolve());
        }
    }

    @Test
    void inALevelEachGivesItsNodesHandlers() {
        final ServerLevel level = new ServerLevel();
        final NetworkNode node = new NetworkNode(level, POS);
        // One node serves all seven, each placed at the same POS in turn.
        level.setNode(node);
        for (final NetworkNodeBlockEntity placed : all()) {
            level.setBlockEntity(placed);
            // The handlers are plain Objects compared by identity, so this must be the node's own
            // instance.
            assertEquals(Optional.of(node.itemHandler), placed.getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve());
            assertEquals(Optional.of(node.fluidHandler), placed.getCapability(ForgeCapabilities.FLUID_HANDLER, null).resolve());
        }
    }

    @Test
    void withTheGuardOffTheNodeIsLookedUpWithoutALevel() {
        Config.ENABLE_TEMPLATE_NODE_GUARD.set(false);
        for (final NetworkNodeBlockEntity template : all()) {
            // The deferred lookup runs on resolve and calls getNode on the null level.
            assertThrows(NullPointerException.class, () -> template.getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve());
        }
    }
}
