// Stand-in for Refined Storage's IExternalStorageProvider.
package com.refinedmods.refinedstorage.api.storage.externalstorage;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface IExternalStorageProvider<T> {
    /**
     * Only canProvide here; Refined Storage's interface also declares provide.
     */
    boolean canProvide(BlockEntity blockEntity, Direction direction);
}
