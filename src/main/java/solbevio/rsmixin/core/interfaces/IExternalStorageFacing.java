package solbevio.rsmixin.core.interfaces;

// Per-node interface implemented by NetworkNodeExternalStorageMixin
public interface IExternalStorageFacing {

    // True if the node's faced block is the same provider and TileEntity instance that
    // was resolved during the last updateStorage() call — letting a neighbor update skip
    // the rescan.
    boolean rsmixin$facingUnchanged();
}
