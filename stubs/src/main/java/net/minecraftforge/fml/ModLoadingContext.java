// Stand-in for Forge's ModLoadingContext; it loads no config file, so a registered spec keeps its defaults.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(final ModConfig.Type type, final ForgeConfigSpec spec) {
    }
}
