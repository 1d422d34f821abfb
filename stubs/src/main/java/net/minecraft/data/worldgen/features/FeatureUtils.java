// Stand-in for Minecraft's FeatureUtils: builds a configured feature and hands back its holder.
package net.minecraft.data.worldgen.features;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class FeatureUtils {
    /** register(id, feature, config) */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<ConfiguredFeature<FC, ?>> m_206488_(String id, F feature,
            FC config) {
        ConfiguredFeature<FC, ?> configured = new ConfiguredFeature<>(feature, config);
        return () -> configured;
    }
}
