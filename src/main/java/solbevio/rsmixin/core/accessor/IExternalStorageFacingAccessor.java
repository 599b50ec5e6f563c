package solbevio.rsmixin.core.accessor;

/**
 * Tracks whether the block an external storage is facing has changed since its storage was last
 * scanned. Used to skip neighbor-driven rescans when the faced block is untouched.
 */
public interface IExternalStorageFacingAccessor {
    /**
     * True only when the faced block entity and the provider claiming it are both the same
     * instances as at the last scan.
     */
    boolean rsmixin$facingUnchanged();
}
