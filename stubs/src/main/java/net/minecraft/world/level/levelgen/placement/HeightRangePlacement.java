// Stand-in for Minecraft's HeightRangePlacement: the heights that tries may take.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.VerticalAnchor;

/**
 * Picks no heights, unlike Minecraft's, which draws one per try.
 */
public class HeightRangePlacement extends PlacementModifier {
    public final VerticalAnchor bottom;
    public final VerticalAnchor top;

    private HeightRangePlacement(VerticalAnchor bottom, VerticalAnchor top) {
        this.bottom = bottom;
        this.top = top;
    }

    /** uniform */
    public static HeightRangePlacement m_191680_(VerticalAnchor bottom, VerticalAnchor top) {
        return new HeightRangePlacement(bottom, top);
    }
}
