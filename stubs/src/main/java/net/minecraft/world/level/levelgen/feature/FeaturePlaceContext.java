// Stand-in for Minecraft's FeaturePlaceContext: where and with what a feature is placed.
package net.minecraft.world.level.levelgen.feature;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record FeaturePlaceContext<FC extends FeatureConfiguration>(WorldGenLevel level, BlockPos origin, Random random, FC config) {
    /** level */
    public WorldGenLevel m_159774_() {
        return level;
    }
}
