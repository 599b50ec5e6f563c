// Stand-in for Refined Storage's ExternalStorageBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.api.storage.cache.InvalidateCause;
import com.refinedmods.refinedstorage.apiimpl.network.node.ExternalStorageNetworkNode;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ExternalStorageBlock {
    /**
     * No client-side check here; Refined Storage's block updates only on the server.
     */
    public void neighborChanged(final Level level, final BlockPos pos) {
        if (level.getNode(pos) instanceof ExternalStorageNetworkNode node && node.getNetwork() != null) {
            node.updateStorage(node.getNetwork(), InvalidateCause.NEIGHBOR_CHANGED);
        }
    }
}
