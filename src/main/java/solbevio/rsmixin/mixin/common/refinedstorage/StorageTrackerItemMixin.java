package solbevio.rsmixin.mixin.common.refinedstorage;

import com.raoulvdberge.refinedstorage.api.storage.IStorageTracker;
import com.raoulvdberge.refinedstorage.apiimpl.storage.StorageTrackerItem;
import com.raoulvdberge.refinedstorage.util.StackUtils;

import java.util.Map;

import solbevio.rsmixin.Config;
import solbevio.rsmixin.core.interfaces.IItemTrackerTouch;
import solbevio.rsmixin.helper.refinedstorage.TrackerTouch;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = StorageTrackerItem.class, remap = false)
public abstract class StorageTrackerItemMixin implements IItemTrackerTouch {

    // Persisted field names the redirects below read and write
    @Unique private static final String rsmixin$NBT_ID = "Id";
    @Unique private static final String rsmixin$NBT_TYPE = "Type";

    @Shadow private Map<ItemStack, IStorageTracker.IStorageTrackerEntry> changes;
    @Shadow private Runnable listener;

    @Override
    public void rsmixin$touchItem(ItemStack stack) {
        // The shared helper gets this tracker's own map and listener, with the item copy function.
        TrackerTouch.touch(changes, listener, stack, ItemStack::func_77946_l);
    }

    // Saving writes every key's registry name alongside the numeric Type id, so the saved
    // data does not depend only on the numeric id
    @Redirect(method = "serializeNbt", at = @At(value = "INVOKE",
            target = "Lcom/raoulvdberge/refinedstorage/util/StackUtils;serializeStackToNbt(Lnet/minecraft/item/ItemStack;)Lnet/minecraft/nbt/NBTTagCompound;"))
    private NBTTagCompound rsmixin$writeRegistryName(ItemStack stack) {
        NBTTagCompound tag = StackUtils.serializeStackToNbt(stack);
        ResourceLocation id = stack.func_77973_b().getRegistryName();

        // The name is added only when the fix is enabled and the item has a registry name.
        // Otherwise the tag is returned exactly as serialized.
        if (Config.enableLastModifiedTrackerFix && id != null) {
            tag.func_74778_a(rsmixin$NBT_ID, id.toString());
        }

        return tag;
    }

    // A stored registry name overrides the numeric id with the item's current id; a name
    // that no longer resolves yields an empty stack for just this key. Tags without a
    // name are deserialized unchanged
    @Redirect(method = "readFromNbt", at = @At(value = "INVOKE",
            target = "Lcom/raoulvdberge/refinedstorage/util/StackUtils;deserializeStackFromNbt(Lnet/minecraft/nbt/NBTTagCompound;)Lnet/minecraft/item/ItemStack;"))
    private ItemStack rsmixin$readRegistryName(NBTTagCompound tag) {
        // 8 is the NBT string tag type, so an Id stored as any other type falls through to the
        // plain numeric path.
        if (Config.enableLastModifiedTrackerFix && tag.func_150297_b(rsmixin$NBT_ID, 8)) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.func_74779_i(rsmixin$NBT_ID)));

            if (item == null) {
                // An empty stack keeps an unknown item from loading under a stale numeric id.
                return ItemStack.field_190927_a;
            }

            // The remap works on a copy, so the tag being read keeps its original Type.
            NBTTagCompound remapped = tag.func_74737_b();
            remapped.func_74768_a(rsmixin$NBT_TYPE, Item.func_150891_b(item));

            return StackUtils.deserializeStackFromNbt(remapped);
        }

        return StackUtils.deserializeStackFromNbt(tag);
    }
}
