// Stand-in for Forge's ModConfig: the kinds of config a mod registers.
package net.minecraftforge.fml.config;

public final class ModConfig {
    public enum Type {
        COMMON
    }

    private ModConfig() {
    }
}
