/*
 * Adds a world-generation feature that places the default COLONIAL_MARINE_HEAD block state, with a
 * rule test that accepts only two kinds of existing block as targets. feature() must run before
 * placedFeature() is useful: it builds the feature, a configured holder around it and a placed
 * holder around that, storing each statically. During generation m_142674_ stops early outside the
 * allowed dimension and otherwise lets OreFeature place the block wherever the rule test matches.
 */
package en.predator.horrorelementmod.world.features.ores;

import com.mojang.serialization.Codec;

import en.predator.horrorelementmod.init.HorrorElementModModBlocks;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class ColonialMarineHeadFeature extends OreFeature {
	/**
	 * Null until feature() runs; a later call replaces them with new objects.
	 */
	public static ColonialMarineHeadFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	/**
	 * Each holder is built from the one before it, so the three assignments cannot be reordered.
	 */
	public static Feature<?> feature() {
		FEATURE = new ColonialMarineHeadFeature();
		// A vein size of 1 with the COLONIAL_MARINE_HEAD state from m_49966_, targeting whatever
		// ColonialMarineHeadFeatureRuleTest.INSTANCE accepts.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:colonial_marine_head", FEATURE, new OreConfiguration(ColonialMarineHeadFeatureRuleTest.INSTANCE, HorrorElementModModBlocks.COLONIAL_MARINE_HEAD.get().m_49966_(), 1));
		// A count of 1 and a height range of anchors 0 to 80, both lower than in the other
		// features here, applied before the square spread's result is biome-filtered.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:colonial_marine_head", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(1), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(80)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Returns null before feature() has been called.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}
	/**
	 * Holds null rather than a set of ids, so any code that reads it must handle null.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = null;
	/**
	 * One allowed dimension key; m_142674_ tests the current level's key against it.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);
	public ColonialMarineHeadFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Returns false and generates nothing when the key from world.m_6018_().m_46472_() is missing
	 * from generate_dimensions.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Only generate in the allowed dimensions
		if (!this.generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class ColonialMarineHeadFeatureRuleTest extends RuleTest {
		/**
		 * Single shared instance used by the configuration and returned by the codec.
		 */
		static final ColonialMarineHeadFeatureRuleTest INSTANCE = new ColonialMarineHeadFeatureRuleTest();
		/**
		 * Decoding this unit codec always produces INSTANCE, since no fields are serialized.
		 */
		private static final Codec<ColonialMarineHeadFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<ColonialMarineHeadFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// During common setup, puts CUSTOM_MATCH into Registry.f_122861_ under the
			// colonial_marine_head_match id; m_7319_ returns the same type.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:colonial_marine_head_match"), CUSTOM_MATCH);
		}

		private List<Block> base_blocks = null;

		/**
		 * base_blocks here lists only two blocks, so fewer targets match than in the three-block
		 * tests. It is built on the first call and then reused; random is not consulted.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (this.base_blocks == null)
				this.base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_);
			return this.base_blocks.contains(blockAt.m_60734_());
		}

		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
