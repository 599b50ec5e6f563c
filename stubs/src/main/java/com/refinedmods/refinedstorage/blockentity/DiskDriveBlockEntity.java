// Stand-in for Refined Storage's disk drive block entity.
package com.refinedmods.refinedstorage.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class DiskDriveBlockEntity extends NetworkNodeBlockEntity {
    public DiskDriveBlockEntity(final BlockPos pos) {
        super(pos);
    }

    @Override
    public <T> LazyOptional<T> getCapability(final Capability<T> cap, final Direction direction) {
        // Gives a fluid handler too; Refined Storage's disk drive gives none.
        return getNodeCapability(cap, direction);
    }
}
