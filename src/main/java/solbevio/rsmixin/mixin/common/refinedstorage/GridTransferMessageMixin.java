package solbevio.rsmixin.mixin.common.refinedstorage;

import com.refinedmods.refinedstorage.network.grid.GridTransferMessage;
import com.refinedmods.refinedstorage.util.StackUtils;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import solbevio.rsmixin.Config;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Caps a JEI "auto transfer" request so its encoded inputs stay within a fixed byte budget.
 *
 * <p>We pre-encode each variant, then give every ingredient its first variant if it fits, and
 * spend what is left on further variants in order.
 */
@Mixin(value = GridTransferMessage.class, remap = false)
public abstract class GridTransferMessageMixin {
    /**
     * The whole message, including bytes already in buf, stays within this. Example: with an empty
     * buf and 9 ingredients, the budget is 28_000 - 40 = 27_960.
     */
    @Unique
    private static final int rsmixin$MAX_BYTES = 28_000;

    /**
     * Cancellable {@code HEAD} inject into the static {@code encode}.
     */
    @Inject(method = "encode", at = @At("HEAD"), cancellable = true)
    private static void rsmixin$encodeWithinBudget(final GridTransferMessage message, final FriendlyByteBuf buf, final CallbackInfo ci) {
        // With the limit off, the original encode runs untouched.
        if (!Config.ENABLE_JEI_TRANSFER_LIMIT.get()) {
            return;
        }

        final List<List<ItemStack>> inputs = ((GridTransferMessageAccessor) message).rsmixin$getInputs();
        final List<List<byte[]>> encodedVariants = new ArrayList<>(inputs.size());
        for (final List<ItemStack> variants : inputs) {
            final List<byte[]> encodedIngredient = new ArrayList<>(variants.size());
            for (final ItemStack variant : variants) {
                encodedIngredient.add(rsmixin$encode(variant));
            }
            encodedVariants.add(encodedIngredient);
        }

        // Reserve four bytes for the ingredient count and for each ingredient's variant count.
        int budget = rsmixin$MAX_BYTES - buf.writerIndex() - Integer.BYTES * (encodedVariants.size() + 1);
        final int[] kept = new int[encodedVariants.size()];
        for (int index = 0; index < encodedVariants.size(); index++) {
            final List<byte[]> encodedIngredient = encodedVariants.get(index);
            // Earlier ingredients are served first. An ingredient with no variants, or whose first
            // variant no longer fits, keeps 0. A negative budget keeps nothing.
            if (!encodedIngredient.isEmpty() && encodedIngredient.get(0).length <= budget) {
                budget -= encodedIngredient.get(0).length;
                kept[index] = 1;
            }
        }

        // Hand any leftover budget back out as extra variants.
        for (int index = 0; index < encodedVariants.size(); index++) {
            final List<byte[]> encodedIngredient = encodedVariants.get(index);
            // Only ingredients that kept their first variant grow. Growth stops at the first
            // variant that does not fit, so the kept variants are always a prefix.
            while (kept[index] > 0 && kept[index] < encodedIngredient.size() && encodedIngredient.get(kept[index]).length <= budget) {
                budget -= encodedIngredient.get(kept[index]).length;
                kept[index]++;
            }
        }

        // Write the kept variants from the pre-encoded bytes.
        buf.writeInt(encodedVariants.size());
        // Every ingredient is written, even with a count of 0, so ingredient positions are
        // preserved.
        for (int index = 0; index < encodedVariants.size(); index++) {
            buf.writeInt(kept[index]);
            for (int stored = 0; stored < kept[index]; stored++) {
                buf.writeBytes(encodedVariants.get(index).get(stored));
            }
        }

        // Suppress the original writes for this call.
        ci.cancel();
    }

    @Unique
    private static byte[] rsmixin$encode(final ItemStack stack) {
        // Each stack is encoded once, so its measured length matches the bytes later copied into
        // buf.
        final FriendlyByteBuf scratch = new FriendlyByteBuf(Unpooled.buffer());
        StackUtils.writeItemStack(scratch, stack);
        final byte[] bytes = new byte[scratch.readableBytes()];
        scratch.readBytes(bytes);
        // The bytes are copied out before the scratch buffer is released.
        scratch.release();
        return bytes;
    }
}
