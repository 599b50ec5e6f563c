// Stand-in for Refined Storage's StackUtils.
package com.refinedmods.refinedstorage.util;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

public final class StackUtils {
    private StackUtils() {
    }

    /**
     * No tag here; Refined Storage's also writes the stack's tag.
     */
    public static void writeItemStack(final FriendlyByteBuf buf, final ItemStack stack) {
        buf.writeUtf(stack.item());
        buf.writeInt(stack.count());
    }

    public static ItemStack readItemStack(final FriendlyByteBuf buf) {
        return new ItemStack(buf.readUtf(), buf.readInt());
    }
}
