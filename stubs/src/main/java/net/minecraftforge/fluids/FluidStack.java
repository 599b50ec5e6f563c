// Stand-in for Forge's FluidStack: named as a type only.
package net.minecraftforge.fluids;

public class FluidStack {
}
