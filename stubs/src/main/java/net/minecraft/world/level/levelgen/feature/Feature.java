// Stand-in for Minecraft's Feature: something that world generation places.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Feature<FC extends FeatureConfiguration> extends ForgeRegistryEntry<Feature<?>> {
    protected final Codec<FC> configurationCodec;

    public Feature(Codec<FC> codec) {
        this.configurationCodec = codec;
    }

    /** place: says whether anything was placed. */
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
