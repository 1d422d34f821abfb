/*
 * Places the DESERT_MARINE_HEAD block as a single-block ore, following the same setup pattern as
 * the other features here but with a lower height range and a narrower set of base blocks.
 * feature() must run first, because it creates the feature and registers the configured and then
 * the placed feature under horror_element_mod:desert_marine_head. placedFeature() returns only
 * what that call stored. The override skips any level whose key is not in generate_dimensions and
 * otherwise hands off to OreFeature, whose replacements the nested rule test restricts to two
 * block kinds.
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

public class DesertMarineHeadFeature extends OreFeature {
	@SuppressWarnings("unchecked")
	public static DesertMarineHeadFeature FEATURE = null;
	@SuppressWarnings("unchecked")
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	@SuppressWarnings("unchecked")
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		DesertMarineHeadFeature.FEATURE = new DesertMarineHeadFeature();
		// This holder is assigned first because the placed feature wraps it. It combines the rule
		// test singleton with the state m_49966_ returns for DESERT_MARINE_HEAD, at size 1.
		DesertMarineHeadFeature.CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:desert_marine_head", DesertMarineHeadFeature.FEATURE,
				new OreConfiguration(DesertMarineHeadFeatureRuleTest.INSTANCE, HorrorElementModModBlocks.DESERT_MARINE_HEAD.get().m_49966_(), 1));
		// There are four positions per run. They are spread across the chunk, given a y between
		// anchors built from 0 and 80 instead of 128, and filtered by biome.
		DesertMarineHeadFeature.PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:desert_marine_head", DesertMarineHeadFeature.CONFIGURED_FEATURE, List.of(
				CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(80)), BiomeFilter.m_191561_()));
		return DesertMarineHeadFeature.FEATURE;
	}

	/**
	 * This is null until feature() has assigned PLACED_FEATURE.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return DesertMarineHeadFeature.PLACED_FEATURE;
	}
	/**
	 * Unlike the other features, this set is null, so any code that iterates it or calls contains
	 * on it has to check for null first.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = null;
	/**
	 * The only level key accepted by the placement override is Level.f_46428_.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public DesertMarineHeadFeature() {
		// Feature uses this configuration codec to serialize the OreConfiguration.
		super(OreConfiguration.f_67837_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		// The level key from m_6018_().m_46472_() is checked first; an unlisted level returns
		// false and nothing is placed.
		WorldGenLevel world = context.m_159774_();
		// Only place the feature in the allowed dimensions
		if (!generate_dimensions.contains(world.m_6018_().m_46472_())) {
			return false;
		}
		// In an allowed level the inherited ore placement runs, limited by the rule test.
		return super.m_142674_(context);
	}

	/**
	 * Registering on the MOD bus lets Forge run init during common setup.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class DesertMarineHeadFeatureRuleTest extends RuleTest {
		static final DesertMarineHeadFeatureRuleTest INSTANCE = new DesertMarineHeadFeatureRuleTest();
		/**
		 * Every decode gives back INSTANCE, because the unit codec holds no fields.
		 */
		private static final Codec<DesertMarineHeadFeatureRuleTest> CODEC = Codec.unit(() -> {
			return DesertMarineHeadFeatureRuleTest.INSTANCE;
		});
		private static final RuleTestType<DesertMarineHeadFeatureRuleTest> CUSTOM_MATCH = () -> DesertMarineHeadFeatureRuleTest.CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers CUSTOM_MATCH in Registry.f_122861_ under
			// horror_element_mod:desert_marine_head_match, the type that m_7319_ reports.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:desert_marine_head_match"), CUSTOM_MATCH);
		}
		/**
		 * The list is created on the first test call and then reused.
		 */
		private List<Block> base_blocks = null;

		/**
		 * Only two blocks qualify here: a Blocks.f_50072_ or Blocks.f_50073_ state returns true,
		 * and Blocks.f_50034_, which the other tests accept, returns false. Random is not read.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null) {
				this.base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_);
			}
			return base_blocks.contains(blockAt.m_60734_());
		}

		/**
		 * Reports the registered type, so serialization of this test goes through CODEC.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
