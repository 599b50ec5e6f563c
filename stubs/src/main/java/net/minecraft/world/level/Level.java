// Stand-in for Minecraft's Level; it also keeps Refined Storage's nodes.
package net.minecraft.world.level;

import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, NetworkNode> nodes = new HashMap<>();

    /**
     * Any position is looked up here; Minecraft's Level gives null for a position outside the
     * build height.
     */
    public BlockEntity getBlockEntity(final BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(final BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    public NetworkNode getNode(final BlockPos pos) {
        return nodes.get(pos);
    }

    public void setNode(final NetworkNode node) {
        nodes.put(node.getPos(), node);
    }
}
