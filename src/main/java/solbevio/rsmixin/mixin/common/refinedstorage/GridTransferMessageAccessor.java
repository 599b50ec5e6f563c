package solbevio.rsmixin.mixin.common.refinedstorage;

import com.refinedmods.refinedstorage.network.grid.GridTransferMessage;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads the recipe ingredients a JEI "auto transfer" request carries.
 */
@Mixin(value = GridTransferMessage.class, remap = false)
public interface GridTransferMessageAccessor {
    /**
     * One inner list per ingredient, holding the alternative stacks offered for that ingredient.
     */
    @Accessor("inputs")
    List<List<ItemStack>> rsmixin$getInputs();
}
