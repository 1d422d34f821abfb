/*
 * Generates small veins of the BLOOD_1 block. feature() must run first: it creates the feature,
 * binds it to an OreConfiguration as a named configured feature, and wraps that in a named placed
 * feature, saving each statically for placedFeature() to hand out. During generation the override
 * drops any level outside generate_dimensions and otherwise lets OreFeature place the vein. Only
 * blocks passed by the nested rule test are replaced, and that test's type is registered at common
 * setup.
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

public class Blood1Feature extends OreFeature {

	public static Blood1Feature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	/**
	 * Null before feature() runs; feature() replaces it on each call.
	 */
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new Blood1Feature();
		// OreConfiguration with vein size 2 and the nested rule test as the replaceable-block
		// target.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:blood_1", FEATURE,
				new OreConfiguration(Blood1FeatureRuleTest.INSTANCE,
						HorrorElementModModBlocks.BLOOD_1.get().m_49966_(), 2));
		// CountPlacement of 3, InSquarePlacement for horizontal spread, HeightRangePlacement
		// between anchors from 0 and 20, then BiomeFilter, applied in list order.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:blood_1", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(3), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(20)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"),
			new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"),
			new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * Checked against the generating level's dimension key before any vein is placed.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public Blood1Feature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Gives false without touching the world for dimensions not in generate_dimensions; otherwise
	 * returns OreFeature's result.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_())) {
			return false;
		}
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class Blood1FeatureRuleTest extends RuleTest {
		static final Blood1FeatureRuleTest INSTANCE = new Blood1FeatureRuleTest();

		private static final Codec<Blood1FeatureRuleTest> CODEC = Codec
				.unit(() -> Blood1FeatureRuleTest.INSTANCE);

		/**
		 * Supplies CODEC as this rule test type's codec; init registers it under blood_1_match.
		 */
		private static final RuleTestType<Blood1FeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:blood_1_match"),
					CUSTOM_MATCH);
		}

		/**
		 * Set on first use rather than at construction, then shared by all later calls on
		 * INSTANCE.
		 */
		private List<Block> base_blocks = null;

		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null)
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			// True only when the state's block is one of the three listed blocks, whatever its
			// properties.
			return base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			// Lets the test be serialized by the type registered in init.
			return CUSTOM_MATCH;
		}
	}
}
