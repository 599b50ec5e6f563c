// Stand-in for Refined Storage's grid block entity.
package com.refinedmods.refinedstorage.blockentity.grid;

import com.refinedmods.refinedstorage.blockentity.NetworkNodeBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class GridBlockEntity extends NetworkNodeBlockEntity {
    public GridBlockEntity(final BlockPos pos) {
        super(pos);
    }

    @Override
    public <T> LazyOptional<T> getCapability(final Capability<T> cap, final Direction direction) {
        // Gives a fluid handler too; Refined Storage's grid gives none.
        return getNodeCapability(cap, direction);
    }
}
