// Stand-in for Minecraft's BiomeFilter: keeps tries in biomes that carry the feature.
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter extends PlacementModifier {
    /** biome */
    public static BiomeFilter m_191561_() {
        return new BiomeFilter();
    }
}
