// Stand-in for Minecraft's PlacementUtils: builds a placed feature and hands back its holder.
package net.minecraft.data.worldgen.placement;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class PlacementUtils {
    /** register(id, configured, modifiers) */
    public static Holder<PlacedFeature> m_206509_(String id, Holder<? extends ConfiguredFeature<?, ?>> configured,
            List<PlacementModifier> modifiers) {
        PlacedFeature placed = new PlacedFeature(configured, List.copyOf(modifiers));
        return () -> placed;
    }
}
