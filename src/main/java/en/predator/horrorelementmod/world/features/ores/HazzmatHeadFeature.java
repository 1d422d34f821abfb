/*
 * Places the HorrorElementModModBlocks.HAZZMAT_HEAD block as an ore-style feature that may replace
 * either of two existing blocks. feature() builds the feature, its configured feature and its
 * placed feature, and stores them in the statics that placedFeature() reads. Candidate positions
 * go through count, square, height and biome steps, then the dimension check in place(), then the
 * nested rule test per block. The test's type is registered in common setup.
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

public class HazzmatHeadFeature extends OreFeature {
	/**
	 * These statics are null until feature() assigns them.
	 */
	public static HazzmatHeadFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	/**
	 * Each step wraps the previous result, so the order cannot change.
	 */
	public static Feature<?> feature() {
		FEATURE = new HazzmatHeadFeature();
		// Uses the nested test as target, the block's default state, and a vein size of 1.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:hazzmat_head", FEATURE, new OreConfiguration(HazzmatHeadFeatureRuleTest.INSTANCE, HorrorElementModModBlocks.HAZZMAT_HEAD.get().m_49966_(), 1));
		// Four attempts per chunk are spread inside the chunk and limited to heights between the
		// anchors built from 0 and 80, a lower ceiling than 128, and then filtered by biome.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:hazzmat_head", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(80)), BiomeFilter.m_191561_()));
		return FEATURE;
	}
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}
	/**
	 * This set is null here, so any code reading it gets null rather than a set.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = null;
	/**
	 * The single allowed dimension key checked in place().
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);
	public HazzmatHeadFeature() {
		super(OreConfiguration.f_67837_);
	}
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// If the dimension is not in the set, the method returns false without touching any block.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class HazzmatHeadFeatureRuleTest extends RuleTest {
		static final HazzmatHeadFeatureRuleTest INSTANCE = new HazzmatHeadFeatureRuleTest();
		/**
		 * Always decodes to INSTANCE, since the test stores no data.
		 */
		private static final Codec<HazzmatHeadFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<HazzmatHeadFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;
		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registered under the _match id so the type can be looked up by name.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:hazzmat_head_match"), CUSTOM_MATCH);
		}
		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			// Created on first use and then reused.
			if (base_blocks == null) {
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_);
			}
			// Only a state of one of the two listed blocks matches, whatever its properties; all
			// other blocks return false and are left in place.
			return base_blocks.contains(blockAt.m_60734_());
		}
		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
		private List<Block> base_blocks = null;
	}
}
