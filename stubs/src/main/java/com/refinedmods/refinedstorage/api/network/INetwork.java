// Stand-in for Refined Storage's INetwork.
package com.refinedmods.refinedstorage.api.network;

import com.refinedmods.refinedstorage.api.storage.cache.InvalidateCause;

import net.minecraft.world.level.Level;

public interface INetwork {
    Level getLevel();

    void invalidateStorageCache(InvalidateCause cause);
}
