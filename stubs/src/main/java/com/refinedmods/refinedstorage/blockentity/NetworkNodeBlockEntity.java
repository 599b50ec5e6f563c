// Stand-in for Refined Storage's NetworkNodeBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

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

    // The node's handlers are looked up when resolved, so a block entity without a level fails there.
    @SuppressWarnings("unchecked")
    protected <T> LazyOptional<T> getNodeCapability(final Capability<T> cap, final Direction direction) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return LazyOptional.of(() -> (T) getLevel().getNode(worldPosition).itemHandler);
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            return LazyOptional.of(() -> (T) getLevel().getNode(worldPosition).fluidHandler);
        }
        return super.getCapability(cap, direction);
    }
}
