/*
 * Encodes GridTransferMessage and decodes it back, checking the transfer limit. A message that
 * fits must come out byte for byte as with the limit off, while the large nine-slot message must
 * keep every slot, each cut to a leading run of its variants, with the whole buffer ending within
 * 28,000 bytes. decode reads the private inputs list through the accessor mixin.
 */
package solbevio.rsmixin;

import com.refinedmods.refinedstorage.network.grid.GridTransferMessage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import solbevio.rsmixin.mixin.common.refinedstorage.GridTransferMessageAccessor;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** JEI transfer messages encoded through the real mixins, after 1,000 bytes already in the buffer. */
class GridTransferLimitTest {
    @AfterEach
    void tearDown() {
        Config.ENABLE_JEI_TRANSFER_LIMIT.set(true);
    }

    private static List<ItemStack> variants(final String item, final int count) {
        return IntStream.range(0, count).mapToObj(index -> new ItemStack(item + index, 1)).toList();
    }

    // Nine ingredients; the second has no variants, the third a first one larger than the budget.
    private static List<List<ItemStack>> large() {
        final List<List<ItemStack>> inputs = new ArrayList<>();
        for (int index = 0; index < 7; index++) {
            inputs.add(variants("minecraft:stone_" + index + "_", 2_000));
        }
        // Inserted after the loop, so the order is stone 0, empty, the 30,000-character item, then
        // stones 1 to 6.
        inputs.add(1, List.of());
        inputs.add(2, List.of(new ItemStack("x".repeat(30_000), 1), new ItemStack("minecraft:dirt", 1)));
        return inputs;
    }

    private static ByteBuf encode(final List<List<ItemStack>> inputs) {
        final ByteBuf bytes = Unpooled.buffer().writeZero(1_000);
        GridTransferMessage.encode(new GridTransferMessage(inputs), new FriendlyByteBuf(bytes));
        return bytes;
    }

    private static List<List<ItemStack>> decode(final ByteBuf bytes) {
        // skipBytes moves past the 1,000 zeros so decode starts at the message's own slot count.
        final FriendlyByteBuf buf = new FriendlyByteBuf(bytes.skipBytes(1_000));
        return ((GridTransferMessageAccessor) GridTransferMessage.decode(buf)).rsmixin$getInputs();
    }

    @Test
    void aSmallMessageIsWrittenAsWithoutTheLimit() {
        final List<List<ItemStack>> inputs = List.of(variants("minecraft:log", 3), List.of(), variants("minecraft:stick", 1));
        final ByteBuf limited = encode(inputs);
        Config.ENABLE_JEI_TRANSFER_LIMIT.set(false);
        // ByteBuf equality compares the readable bytes, so any byte the limit adds or drops fails
        // here.
        assertEquals(encode(inputs), limited);
    }

    @Test
    void aLargeMessageKeepsEveryIngredientInPlaceWithinTheBudget() {
        final List<List<ItemStack>> inputs = large();
        // writerIndex includes the 1,000 leading zeros, so the 28,000-byte bound covers them as
        // well.
        final ByteBuf buf = encode(inputs);
        // What is left after the last variant that fits is less than one more variant.
        assertTrue(buf.writerIndex() <= 28_000 && buf.writerIndex() > 28_000 - 40);
        final List<List<ItemStack>> decoded = decode(buf);
        assertEquals(inputs.size(), decoded.size());
        for (int index = 0; index < inputs.size(); index++) {
            final List<ItemStack> kept = decoded.get(index);
            assertEquals(inputs.get(index).subList(0, kept.size()), kept);
            // Slot 2 keeps nothing, not even the small dirt variant after its oversized first one,
            // so trimming stops at a slot's first variant that does not fit.
            assertEquals(index == 1 || index == 2, kept.isEmpty());
        }
    }

    @Test
    void withTheLimitOffALargeMessageIsWrittenWhole() {
        Config.ENABLE_JEI_TRANSFER_LIMIT.set(false);
        // All 14,002 variants come back, the 30,000-character name included.
        assertEquals(large(), decode(encode(large())));
    }
}
