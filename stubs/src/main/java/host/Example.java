// Stand-in for the game: constructs the mod as Forge would, then makes each hooked call once.
package host;

import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.Network;
import com.refinedmods.refinedstorage.apiimpl.network.node.ExternalStorageNetworkNode;
import com.refinedmods.refinedstorage.block.ExternalStorageBlock;
import com.refinedmods.refinedstorage.blockentity.DiskDriveBlockEntity;
import com.refinedmods.refinedstorage.network.grid.GridTransferMessage;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;

import solbevio.rsmixin.RSMixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public final class Example {
    public static void main(final String[] args) {
        // Forge builds the @Mod class by reflection during loading; here it is built directly.
        new RSMixin();

        final ServerLevel level = new ServerLevel();
        final BlockPos storagePos = new BlockPos(0, 64, 0);
        level.setBlockEntity(new BlockEntity(storagePos.relative(Direction.NORTH)));
        API.instance().addExternalStorageProvider(StorageType.ITEM, (blockEntity, direction) -> true);
        final Network network = new Network(level);
        final ExternalStorageNetworkNode node = new ExternalStorageNetworkNode(level, storagePos, Direction.NORTH, 0);
        node.setNetwork(network);
        level.setNode(node);
        // The first neighbour update scans the chest; the second finds it unchanged.
        new ExternalStorageBlock().neighborChanged(level, storagePos);
        // Called directly; in the game the level calls neighborChanged when a neighbouring block
        // changes.
        new ExternalStorageBlock().neighborChanged(level, storagePos);
        System.out.println("Scans after two neighbour updates, chest unchanged: " + network.getInvalidations().size());

        final List<List<ItemStack>> inputs = Collections.nCopies(9, Collections.nCopies(1_000, new ItemStack("minecraft:oak_planks", 1)));
        final FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        GridTransferMessage.encode(new GridTransferMessage(inputs), buf);
        System.out.println("JEI transfer of 9 x 1,000 variants, encoded: " + buf.writerIndex() + " bytes");

        final DiskDriveBlockEntity template = new DiskDriveBlockEntity(storagePos);
        System.out.println("Disk drive without a level, item handler: " + template.getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve());
    }
}
