/*
 * Declares the mod's common settings as a ForgeConfigSpec: three patch switches that default to on
 * and a debug-logging switch that defaults to off, each held in a static BooleanValue. All four
 * are defined on one builder in the static initializer before SPEC is built from it, and RSMixin
 * registers SPEC with Forge as the COMMON config.
 */
package solbevio.rsmixin;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The common config: one switch per patch, and debug logging.
 */
public final class Config {
    /**
     * The tests set the three patch switches directly and put each back to true in tearDown.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_EXTERNAL_STORAGE_REFRESH_FILTER;
    public static final ForgeConfigSpec.BooleanValue ENABLE_JEI_TRANSFER_LIMIT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TEMPLATE_NODE_GUARD;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DEBUG_LOGGING;
    public static final ForgeConfigSpec SPEC;

    static {
        final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        ENABLE_EXTERNAL_STORAGE_REFRESH_FILTER = builder
            .comment("Skip the rescan on a neighbor update when the block an external storage faces is unchanged.")
            .define("enableExternalStorageRefreshFilter", true);
        ENABLE_JEI_TRANSFER_LIMIT = builder
            .comment("Keep a JEI recipe transfer packet to a grid within 28,000 bytes.")
            .define("enableJeiTransferLimit", true);
        ENABLE_TEMPLATE_NODE_GUARD = builder
            .comment("Give no item or fluid handler from a Refined Storage block entity without a level.")
            .define("enableTemplateNodeGuard", true);
        ENABLE_DEBUG_LOGGING = builder
            .comment("Log each external storage refresh and skip at debug level.")
            .define("enableDebugLogging", false);
        SPEC = builder.build();
    }

    private Config() {
    }
}
