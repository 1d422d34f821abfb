/*
 * Places the BLOOD_7 block's default state into spots whose current block is one of three base
 * blocks, and only in levels whose key is in a one-entry set. feature() must run first. It creates
 * the single feature instance and builds the configured and placed holders from it, which
 * placedFeature() then hands out. The nested rule test decides which blocks may be replaced. Its
 * type is handed to the registry during common setup, so the configuration's target has a
 * registered RuleTestType.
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

public class Blood7Feature extends OreFeature {

	public static Blood7Feature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new Blood7Feature();
		// FEATURE must be assigned on the line above, because this holder is built from it; the
		// OreConfiguration pairs the rule test's INSTANCE with BLOOD_7's default state and the
		// size argument 2.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:blood_7", FEATURE, new OreConfiguration(Blood7FeatureRuleTest.INSTANCE, HorrorElementModModBlocks.BLOOD_7.get().m_49966_(), 2));
		// Comes after CONFIGURED_FEATURE because it wraps that holder; the modifier list is
		// CountPlacement of 3, InSquarePlacement, HeightRangePlacement between anchors 0 and 20,
		// and BiomeFilter.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:blood_7", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(3), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(20)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Returns null until feature() has run.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public final static Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * One-entry set checked by the placement override below; adding keys here widens where
	 * placement can go ahead.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public Blood7Feature() {
		super(OreConfiguration.f_67837_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class Blood7FeatureRuleTest extends RuleTest {
		static final Blood7FeatureRuleTest INSTANCE = new Blood7FeatureRuleTest();
		/**
		 * Unit codec: decoding ignores its input and always yields INSTANCE, so every decoded test
		 * is the same shared object.
		 */
		private static final Codec<Blood7FeatureRuleTest> CODEC = Codec.unit(() -> {
			return INSTANCE;
		});
		private static final RuleTestType<Blood7FeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:blood_7_match"), CUSTOM_MATCH);
		}

		private Blood7FeatureRuleTest() {
		}

		/**
		 * True only when the state's block is one of the three listed blocks; the Random is
		 * ignored, so the same state always gives the same answer. The list is built on the first
		 * call and reused after that.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null) {
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			}
			return base_blocks.contains(blockAt.m_60734_());
		}

		private List<Block> base_blocks = null;

		/**
		 * Returns the same CUSTOM_MATCH that init passes to the registry under blood_7_match.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
