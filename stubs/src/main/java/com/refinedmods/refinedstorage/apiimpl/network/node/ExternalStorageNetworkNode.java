// Stand-in for Refined Storage's external storage node.
package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.storage.cache.InvalidateCause;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ExternalStorageNetworkNode extends NetworkNode {
    private final Direction direction;
    private final int type;

    public ExternalStorageNetworkNode(final Level level, final BlockPos pos, final Direction direction, final int type) {
        super(level, pos);
        this.direction = direction;
        this.type = type;
    }

    public Direction getDirection() {
        return direction;
    }

    public int getType() {
        return type;
    }

    public BlockEntity getFacingBlockEntity() {
        return level.getBlockEntity(pos.relative(direction));
    }

    /**
     * Only invalidates; Refined Storage's node first asks its type's providers about the facing
     * block entity.
     */
    public void updateStorage(final INetwork network, final InvalidateCause cause) {
        if (network == null) {
            return;
        }
        network.invalidateStorageCache(cause);
    }
}
