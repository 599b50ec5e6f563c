// Stand-in for Refined Storage's fluid interface block entity.
package com.refinedmods.refinedstorage.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class FluidInterfaceBlockEntity extends NetworkNodeBlockEntity {
    public FluidInterfaceBlockEntity(final BlockPos pos) {
        super(pos);
    }

    @Override
    public <T> LazyOptional<T> getCapability(final Capability<T> cap, final Direction direction) {
        return getNodeCapability(cap, direction);
    }
}
