// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public void putLong(final String key, final long value) {
        tags.put(key, value);
    }

    public void putString(final String key, final String value) {
        tags.put(key, value);
    }

    public Tag put(final String key, final Tag value) {
        return (Tag) tags.put(key, value);
    }

    public long getLong(final String key) {
        // A value that is not a Long throws ClassCastException, where Minecraft returns 0.
        return (Long) tags.getOrDefault(key, 0L);
    }

    public String getString(final String key) {
        return (String) tags.getOrDefault(key, "");
    }

    public CompoundTag getCompound(final String key) {
        return (CompoundTag) tags.getOrDefault(key, new CompoundTag());
    }
}
