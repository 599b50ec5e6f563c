// Stand-in for Refined Storage's StorageType.
package com.refinedmods.refinedstorage.api.storage;

public enum StorageType {
    ITEM, FLUID
}
