// Stand-in for Refined Storage's NetworkNodeBlockEntity: finds its node through its level.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;

public abstract class NetworkNodeBlockEntity extends BlockEntity {
    protected NetworkNodeBlockEntity(final BlockPos pos) {
        super(pos);
    }

    public NetworkNode getNode() {
        return m_58904_().getNode(worldPosition);
    }

    // The node's handlers are looked up when resolved, so a block entity without a level fails there.
    @SuppressWarnings("unchecked")
    protected <T> LazyOptional<T> getNodeCapability(final Capability<T> cap, final Direction direction) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return LazyOptional.of(() -> (T) getNode().itemHandler);
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            return LazyOptional.of(() -> (T) getNode().fluidHandler);
        }
        return super.getCapability(cap, direction);
    }
}
