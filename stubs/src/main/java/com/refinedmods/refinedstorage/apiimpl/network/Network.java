// Stand-in for Refined Storage's Network: records each storage cache invalidation.
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.storage.cache.InvalidateCause;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;

public class Network implements INetwork {
    private final Level level;
    private final List<InvalidateCause> invalidations = new ArrayList<>();

    public Network(final Level level) {
        this.level = level;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public void invalidateStorageCache(final InvalidateCause cause) {
        // Only records the cause; Refined Storage's network rebuilds its storage caches.
        invalidations.add(cause);
    }

    public List<InvalidateCause> getInvalidations() {
        return invalidations;
    }
}
