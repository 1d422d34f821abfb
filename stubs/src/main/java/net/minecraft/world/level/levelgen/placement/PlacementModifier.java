// Stand-in for Minecraft's PlacementModifier. The stand-in generates no world, so modifiers only keep their values.
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementModifier {
}
