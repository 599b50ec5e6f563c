// Stand-in for the game's side of a run: constructs the mod as Forge would, then makes each hooked call once.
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

/**
 * Run with the stand-in launcher as its agent; prints what each hooked call gave back.
 */
public final class Example {
    private Example() {
    }

    public static void main(final String[] args) {
        new RSMixin();

        // An external storage facing a chest, scanned once by a first neighbour update.
        final ServerLevel level = new ServerLevel();
        final BlockPos storagePos = new BlockPos(0, 64, 0);
        level.setBlockEntity(new BlockEntity(storagePos.relative(Direction.NORTH)));
        API.instance().addExternalStorageProvider(StorageType.ITEM, (blockEntity, direction) -> true);
        final Network network = new Network(level);
        final ExternalStorageNetworkNode node = new ExternalStorageNetworkNode(level, storagePos, Direction.NORTH, 0);
        node.setNetwork(network);
        level.setNode(node);
        final ExternalStorageBlock block = new ExternalStorageBlock();
        block.neighborChanged(level, storagePos);
        final int scans = network.getInvalidations().size();
        block.neighborChanged(level, storagePos);
        System.out.println("Neighbour update, chest unchanged: rescanned = " + (network.getInvalidations().size() > scans));

        // Nine ingredients of 1,000 variants each: far more than 28,000 bytes.
        final List<List<ItemStack>> inputs = Collections.nCopies(9, Collections.nCopies(1_000, new ItemStack("minecraft:oak_planks", 1)));
        final FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        GridTransferMessage.encode(new GridTransferMessage(inputs), buf);
        System.out.println("JEI transfer message encoded: " + buf.writerIndex() + " bytes");

        final DiskDriveBlockEntity template = new DiskDriveBlockEntity(new BlockPos(0, 0, 0));
        System.out.println("Item handler of a disk drive without a level: " + template.getCapability(ForgeCapabilities.ITEM_HANDLER, null).resolve());
    }
}
