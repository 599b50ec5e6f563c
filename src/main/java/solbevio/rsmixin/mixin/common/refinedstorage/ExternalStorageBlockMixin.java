/*
 * Swaps the updateStorage call inside the block's neighborChanged for a gate. The gate asks the
 * node, through the facing accessor implemented by the node mixin, whether its facing still
 * matches the last scan. If it matches, the gate returns early; otherwise it forwards the same
 * arguments. This relies on an earlier updateStorage having recorded that facing.
 */
package solbevio.rsmixin.mixin.common.refinedstorage;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.storage.cache.InvalidateCause;
import com.refinedmods.refinedstorage.apiimpl.network.node.ExternalStorageNetworkNode;
import com.refinedmods.refinedstorage.block.ExternalStorageBlock;

import solbevio.rsmixin.Config;
import solbevio.rsmixin.RSMixin;
import solbevio.rsmixin.core.accessor.IExternalStorageFacingAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Skips the {@code updateStorage} triggered by a neighbor update when the faced block and the
 * provider that claims it are unchanged since the last scan, if the refresh filter is enabled.
 */
@Mixin(value = ExternalStorageBlock.class, remap = false)
public abstract class ExternalStorageBlockMixin {
    /**
     * The target descriptor names a Refined Storage method and is left unmapped, while
     * neighborChanged overrides a Minecraft method, so its name is remapped.
     */
    @Redirect(
        method = "neighborChanged",
        at = @At(value = "INVOKE", target = "Lcom/refinedmods/refinedstorage/apiimpl/network/node/ExternalStorageNetworkNode;updateStorage(Lcom/refinedmods/refinedstorage/api/network/INetwork;Lcom/refinedmods/refinedstorage/api/storage/cache/InvalidateCause;)V", remap = false),
        remap = true
    )
    private void rsmixin$refreshOnFacingChange(final ExternalStorageNetworkNode node,
        final INetwork network,
        final InvalidateCause cause) {
        // The config flag is checked first, so the accessor is never consulted while the filter is
        // off.
        if (Config.ENABLE_EXTERNAL_STORAGE_REFRESH_FILTER.get()
            && ((IExternalStorageFacingAccessor) node).rsmixin$facingUnchanged()) {
            if (Config.ENABLE_DEBUG_LOGGING.get()) {
                RSMixin.LOGGER.debug("RSMixin: Skipped external storage refresh at {} after a neighbor update (faced block unchanged)", node.getPos());
            }
            return;
        }
        if (Config.ENABLE_DEBUG_LOGGING.get()) {
            RSMixin.LOGGER.debug("RSMixin: Refreshed external storage at {} after a neighbor update", node.getPos());
        }
        // Forwarding the call also runs the node mixin's TAIL inject, which re-records the facing
        // for the next neighbor update.
        node.updateStorage(network, cause);
    }
}
