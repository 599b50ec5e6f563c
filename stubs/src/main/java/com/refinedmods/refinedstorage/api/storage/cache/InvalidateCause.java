// Stand-in for Refined Storage's InvalidateCause.
package com.refinedmods.refinedstorage.api.storage.cache;

public enum InvalidateCause {
    NEIGHBOR_CHANGED
}
