package solbevio.rsmixin.mixin.common.refinedstorage;

import com.raoulvdberge.refinedstorage.api.network.INetwork;
import com.raoulvdberge.refinedstorage.apiimpl.network.node.NetworkNodeExternalStorage;
import com.raoulvdberge.refinedstorage.block.BlockExternalStorage;

import solbevio.rsmixin.Config;
import solbevio.rsmixin.RSMixin;
import solbevio.rsmixin.core.interfaces.IExternalStorageFacing;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * The class is not remapped because its targets are Refined Storage names. The redirect sets remap
 * = true because neighborChanged is a vanilla Block method.
 */
@Mixin(value = BlockExternalStorage.class, remap = false)
public abstract class BlockExternalStorageMixin {

    // Skips the updateStorage() call from a neighbor update when the block the node
    // faces, and the provider resolved for it, are unchanged since the last scan.
    // Other updateStorage() call sites are untouched; only this trigger is filtered.
    @Redirect(
            method = "neighborChanged",
            at = @At(value = "INVOKE", target = "Lcom/raoulvdberge/refinedstorage/apiimpl/network/node/NetworkNodeExternalStorage;updateStorage(Lcom/raoulvdberge/refinedstorage/api/network/INetwork;)V", remap = false),
            remap = true
    )
    private void rsmixin$refreshOnFacingChange(NetworkNodeExternalStorage node, INetwork network) {
        // With the filter off, every neighbor update refreshes as before. When it is on, the skip
        // returns before updateStorage is called at all.
        if (Config.enableExternalStorageRefreshFilter && ((IExternalStorageFacing) node).rsmixin$facingUnchanged()) {
            if (Config.enableDebugLogging) {
                RSMixin.LOGGER.debug("RSMixin: Skipped external storage refresh at {} after a neighbor update (faced block unchanged)", node.getPos());
            }
            return;
        }

        if (Config.enableDebugLogging) {
            RSMixin.LOGGER.debug("RSMixin: Refreshed external storage at {} after a neighbor update", node.getPos());
        }
        // Calls the redirected target with the same arguments, so the refresh path behaves as if
        // no redirect existed.
        node.updateStorage(network);
    }
}
