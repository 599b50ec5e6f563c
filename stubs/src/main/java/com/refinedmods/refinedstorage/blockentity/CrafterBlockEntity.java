// Stand-in for Refined Storage's crafter block entity.
package com.refinedmods.refinedstorage.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class CrafterBlockEntity extends NetworkNodeBlockEntity {
    public CrafterBlockEntity(final BlockPos pos) {
        super(pos);
    }

    @Override
    public <T> LazyOptional<T> getCapability(final Capability<T> cap, final Direction direction) {
        // Gives a fluid handler too; Refined Storage's crafter gives none.
        return getNodeCapability(cap, direction);
    }
}
