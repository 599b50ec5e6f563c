/*
 * Adds two fields to the external storage node and implements the facing accessor over them. A
 * TAIL inject on updateStorage snapshots the faced block entity and the first provider that claims
 * it. facingUnchanged recomputes both and compares them to that snapshot by identity. Before any
 * scan both fields are null, so the facing counts as unchanged only when nothing is faced.
 */
package solbevio.rsmixin.mixin.common.refinedstorage;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.api.storage.cache.InvalidateCause;
import com.refinedmods.refinedstorage.api.storage.externalstorage.IExternalStorageProvider;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.node.ExternalStorageNetworkNode;

import solbevio.rsmixin.core.accessor.IExternalStorageFacingAccessor;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Remembers which block (and which provider claimed it) the external storage faces each time the
 * storage is scanned, so a neighbor update can tell whether that facing actually changed.
 */
@Mixin(value = ExternalStorageNetworkNode.class, remap = false)
public abstract class ExternalStorageNetworkNodeMixin implements IExternalStorageFacingAccessor {
    /**
     * Compared by reference, so a block entity replaced at the same position counts as a change.
     */
    @Unique
    private BlockEntity rsmixin$lastFacing;

    @Unique
    private IExternalStorageProvider<?> rsmixin$lastProvider;

    @Inject(method = "updateStorage", at = @At("TAIL"))
    private void rsmixin$rememberFacing(final INetwork network, final InvalidateCause cause, final CallbackInfo ci) {
        // Runs at TAIL, so it records only after a scan that returns normally.
        rsmixin$lastFacing = rsmixin$self().getFacingBlockEntity();
        rsmixin$lastProvider = rsmixin$providerFor(rsmixin$lastFacing);
    }

    @Override
    public boolean rsmixin$facingUnchanged() {
        final BlockEntity facing = rsmixin$self().getFacingBlockEntity();
        return facing == rsmixin$lastFacing && rsmixin$providerFor(facing) == rsmixin$lastProvider;
    }

    @Unique
    private IExternalStorageProvider<?> rsmixin$providerFor(final BlockEntity facing) {
        if (facing == null) {
            return null;
        }
        final ExternalStorageNetworkNode self = rsmixin$self();
        // A type of 1 selects fluids; any other value, such as 2, selects items.
        final StorageType storageType = self.getType() == 1 ? StorageType.FLUID : StorageType.ITEM;
        // The first provider in the registry's list that accepts the block entity from this side
        // wins, so list order decides which one is remembered.
        for (final IExternalStorageProvider<?> provider : API.instance().getExternalStorageProviders(storageType)) {
            if (provider.canProvide(facing, self.getDirection())) {
                return provider;
            }
        }
        // When no provider claims the block entity, the result is null, matching the null recorded
        // in that same case.
        return null;
    }

    @Unique
    private ExternalStorageNetworkNode rsmixin$self() {
        // The cast goes through Object because the mixin class is not statically a subtype of the
        // node class.
        return (ExternalStorageNetworkNode) (Object) this;
    }
}
