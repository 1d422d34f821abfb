// Stand-in for Minecraft's OreFeature. No vein is generated: the configuration's state goes at the
// context's origin when the configuration's rule test accepts the block there.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class OreFeature extends Feature<OreConfiguration> {
    public OreFeature(Codec<OreConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        OreConfiguration config = context.config();
        if (!config.target().m_7715_(context.m_159774_().m_8055_(context.origin()), context.random()))
            return false;
        return context.m_159774_().m_7731_(context.origin(), config.state(), 2);
    }
}
