// Stand-in for Forge's ForgeCapabilities.
package net.minecraftforge.common.capabilities;

public final class ForgeCapabilities {
    /**
     * Object-typed, unlike Forge's handler types.
     */
    public static final Capability<Object> ITEM_HANDLER = new Capability<>();
    public static final Capability<Object> FLUID_HANDLER = new Capability<>();

    private ForgeCapabilities() {
    }
}
