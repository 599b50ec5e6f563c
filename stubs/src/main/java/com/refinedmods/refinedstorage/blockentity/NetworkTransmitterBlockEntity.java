// Stand-in for Refined Storage's network transmitter block entity.
package com.refinedmods.refinedstorage.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class NetworkTransmitterBlockEntity extends NetworkNodeBlockEntity {
    public NetworkTransmitterBlockEntity(final BlockPos pos) {
        super(pos);
    }

    @Override
    public <T> LazyOptional<T> getCapability(final Capability<T> cap, final Direction direction) {
        // Gives a fluid handler too; Refined Storage's network transmitter gives none.
        return getNodeCapability(cap, direction);
    }
}
