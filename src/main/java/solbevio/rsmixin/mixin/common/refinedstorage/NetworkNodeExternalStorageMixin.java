package solbevio.rsmixin.mixin.common.refinedstorage;

import com.raoulvdberge.refinedstorage.api.network.INetwork;
import com.raoulvdberge.refinedstorage.api.storage.StorageType;
import com.raoulvdberge.refinedstorage.api.storage.externalstorage.IExternalStorageProvider;
import com.raoulvdberge.refinedstorage.apiimpl.API;
import com.raoulvdberge.refinedstorage.apiimpl.network.node.NetworkNodeExternalStorage;

import solbevio.rsmixin.core.interfaces.IExternalStorageFacing;

import net.minecraft.tileentity.TileEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = NetworkNodeExternalStorage.class, remap = false)
public abstract class NetworkNodeExternalStorageMixin implements IExternalStorageFacing {

    // Baseline from the most recent updateStorage() call: the exact TileEntity the node
    // resolved at its faced position, and the provider instance resolved for it.
    @Unique private TileEntity rsmixin$lastFacing;
    @Unique private IExternalStorageProvider<?> rsmixin$lastProvider;

    /**
     * Recorded at TAIL so the baseline reflects the state after the rescan. Before the first call
     * both fields are null, so a node facing no tile reports unchanged.
     */
    @Inject(method = "updateStorage", at = @At("TAIL"))
    private void rsmixin$rememberFacing(INetwork network, CallbackInfo ci) {
        rsmixin$lastFacing = rsmixin$self().getFacingTile();
        rsmixin$lastProvider = rsmixin$providerFor(rsmixin$lastFacing);
    }

    // Unchanged means the same tile instance and the same provider instance as in the
    // last updateStorage() call.
    @Override
    public boolean rsmixin$facingUnchanged() {
        TileEntity facing = rsmixin$self().getFacingTile();

        // Both checks compare references. A replaced tile at the same position counts as changed,
        // and so does a different provider now claiming the same tile.
        return facing == rsmixin$lastFacing && rsmixin$providerFor(facing) == rsmixin$lastProvider;
    }

    // Returns the first registered provider for the node's storage type that can provide
    // for the facing tile, or null when there is no tile or no provider claims it.
    @Unique
    private IExternalStorageProvider<?> rsmixin$providerFor(TileEntity facing) {
        if (facing == null) {
            return null;
        }

        NetworkNodeExternalStorage self = rsmixin$self();
        // Type 1 maps to fluids and every other value maps to items.
        StorageType storageType = self.getType() == 1 ? StorageType.FLUID : StorageType.ITEM;

        // The first match wins, so registration order decides which provider is remembered and
        // compared.
        for (IExternalStorageProvider<?> provider : API.instance().getExternalStorageProviders(storageType)) {
            if (provider.canProvide(facing, self.getDirection())) {
                return provider;
            }
        }

        return null;
    }

    @Unique
    private NetworkNodeExternalStorage rsmixin$self() {
        // The cast goes through Object because the compiler sees the mixin class, not the target
        // type.
        return (NetworkNodeExternalStorage) (Object) this;
    }
}
