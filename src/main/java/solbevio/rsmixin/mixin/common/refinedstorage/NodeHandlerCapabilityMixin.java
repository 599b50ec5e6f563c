package solbevio.rsmixin.mixin.common.refinedstorage;

import com.refinedmods.refinedstorage.blockentity.CrafterBlockEntity;
import com.refinedmods.refinedstorage.blockentity.DiskDriveBlockEntity;
import com.refinedmods.refinedstorage.blockentity.DiskManipulatorBlockEntity;
import com.refinedmods.refinedstorage.blockentity.FluidInterfaceBlockEntity;
import com.refinedmods.refinedstorage.blockentity.InterfaceBlockEntity;
import com.refinedmods.refinedstorage.blockentity.NetworkTransmitterBlockEntity;
import com.refinedmods.refinedstorage.blockentity.grid.GridBlockEntity;

import solbevio.rsmixin.Config;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * With {@link Config#ENABLE_TEMPLATE_NODE_GUARD} enabled, RS block entities that have no level
 * return no item or fluid handler capability.
 *
 * <p>This is a {@code HEAD} inject; every other request, and every request on a block entity that
 * has a level, passes through to the original method.
 */
@Mixin(value = {
    CrafterBlockEntity.class,
    DiskDriveBlockEntity.class,
    DiskManipulatorBlockEntity.class,
    FluidInterfaceBlockEntity.class,
    GridBlockEntity.class,
    InterfaceBlockEntity.class,
    NetworkTransmitterBlockEntity.class
}, remap = false)
public abstract class NodeHandlerCapabilityMixin {
    // The handler is generic to match the getCapability signature. Setting a return value on the
    // cancellable callback stops the original method.
    @Inject(
        method = "getCapability(Lnet/minecraftforge/common/capabilities/Capability;Lnet/minecraft/core/Direction;)Lnet/minecraftforge/common/util/LazyOptional;",
        at = @At("HEAD"),
        cancellable = true
    )
    private <T> void rsmixin$skipLevelLessHandler(
        final Capability<T> cap,
        final Direction side,
        final CallbackInfoReturnable<LazyOptional<T>> cir
    ) {
        // Any block entity whose getLevel() is non-null, or any call with the guard off, falls
        // through unchanged.
        if (!Config.ENABLE_TEMPLATE_NODE_GUARD.get() || ((BlockEntity) (Object) this).getLevel() != null) {
            return;
        }

        // Other capabilities still reach the original method, even when getLevel() is null.
        if (cap == ForgeCapabilities.ITEM_HANDLER || cap == ForgeCapabilities.FLUID_HANDLER) {
            cir.setReturnValue(LazyOptional.empty());
        }
    }
}
