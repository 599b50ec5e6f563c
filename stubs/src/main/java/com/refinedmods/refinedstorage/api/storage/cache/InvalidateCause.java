// Stand-in for Refined Storage's InvalidateCause: why a storage cache is invalidated.
package com.refinedmods.refinedstorage.api.storage.cache;

public enum InvalidateCause {
    NEIGHBOR_CHANGED
}
