// Stand-in for Refined Storage's API.
package com.refinedmods.refinedstorage.apiimpl;

import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.api.storage.externalstorage.IExternalStorageProvider;
import com.refinedmods.refinedstorage.api.storage.tracker.IStorageTrackerManager;
import com.refinedmods.refinedstorage.apiimpl.storage.tracker.StorageTrackerManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

public final class API {
    private static final API INSTANCE = new API();

    private final Map<StorageType, List<IExternalStorageProvider<?>>> externalStorageProviders = new EnumMap<>(StorageType.class);
    private final Map<ServerLevel, IStorageTrackerManager> storageTrackerManagers = new WeakHashMap<>();

    public static API instance() {
        return INSTANCE;
    }

    public void addExternalStorageProvider(final StorageType type, final IExternalStorageProvider<?> provider) {
        getExternalStorageProviders(type).add(provider);
    }

    public List<IExternalStorageProvider<?>> getExternalStorageProviders(final StorageType type) {
        return externalStorageProviders.computeIfAbsent(type, key -> new ArrayList<>());
    }

    /**
     * Each level passed in gets its own manager, held only in memory; Refined Storage keeps a
     * single one as saved data of the overworld, shared by all levels.
     */
    public IStorageTrackerManager getStorageTrackerManager(final ServerLevel level) {
        return storageTrackerManagers.computeIfAbsent(level, key -> new StorageTrackerManager());
    }
}
