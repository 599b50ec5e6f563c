// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public record ItemStack(String item, int count) {
    public static ItemStack of(final CompoundTag tag) {
        return new ItemStack(tag.getString("id"), (int) tag.getLong("Count"));
    }

    public CompoundTag save(final CompoundTag tag) {
        tag.putString("id", item);
        // Count is a long here, not a byte.
        tag.putLong("Count", count);
        return tag;
    }
}
