// Stand-in for Minecraft's InSquarePlacement: spreads tries across the chunk.
package net.minecraft.world.level.levelgen.placement;

public class InSquarePlacement extends PlacementModifier {
    /** spread */
    public static InSquarePlacement m_191715_() {
        return new InSquarePlacement();
    }
}
