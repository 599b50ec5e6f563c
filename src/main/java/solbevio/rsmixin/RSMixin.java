package solbevio.rsmixin;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod class Forge constructs at load; the patches themselves are mixins.
 */
@Mod("rsmixin")
public final class RSMixin {
    public static final Logger LOGGER = LoggerFactory.getLogger("rsmixin");

    public RSMixin() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
