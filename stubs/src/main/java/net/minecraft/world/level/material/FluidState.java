// Stand-in for Minecraft's FluidState. The stand-in has no fluids.
package net.minecraft.world.level.material;

public class FluidState {
}
