// Stand-in for Forge's FluidStack, a type only.
package net.minecraftforge.fluids;

public class FluidStack {
}
