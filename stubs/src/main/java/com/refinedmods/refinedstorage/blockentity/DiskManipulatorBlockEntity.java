// Stand-in for Refined Storage's disk manipulator block entity.
package com.refinedmods.refinedstorage.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class DiskManipulatorBlockEntity extends NetworkNodeBlockEntity {
    public DiskManipulatorBlockEntity(final BlockPos pos) {
        super(pos);
    }

    @Override
    public <T> LazyOptional<T> getCapability(final Capability<T> cap, final Direction direction) {
        // Gives a fluid handler too; Refined Storage's disk manipulator gives none.
        return getNodeCapability(cap, direction);
    }
}
