// Stand-in for Refined Storage's GridTransferMessage.
package com.refinedmods.refinedstorage.network.grid;

import com.refinedmods.refinedstorage.util.StackUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

public class GridTransferMessage {
    private final List<List<ItemStack>> inputs;

    public GridTransferMessage(final List<List<ItemStack>> inputs) {
        this.inputs = inputs;
    }

    public static void encode(final GridTransferMessage message, final FriendlyByteBuf buf) {
        buf.writeInt(message.inputs.size());
        for (final List<ItemStack> variants : message.inputs) {
            buf.writeInt(variants.size());
            for (final ItemStack variant : variants) {
                StackUtils.writeItemStack(buf, variant);
            }
        }
    }

    public static GridTransferMessage decode(final FriendlyByteBuf buf) {
        final int size = buf.readInt();
        final List<List<ItemStack>> inputs = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            final int count = buf.readInt();
            final List<ItemStack> variants = new ArrayList<>(count);
            for (int variant = 0; variant < count; variant++) {
                variants.add(StackUtils.readItemStack(buf));
            }
            inputs.add(variants);
        }
        return new GridTransferMessage(inputs);
    }
}
