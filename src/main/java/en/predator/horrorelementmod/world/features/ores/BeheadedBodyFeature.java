/*
 * Registers an ore-style feature that places the beheaded body block in small veins. feature()
 * builds the feature, its configured form and its placed form in that order, keeping each in a
 * static field; placedFeature() only reads the last. At generation the override filters by
 * dimension, then OreFeature replaces just the blocks the nested rule test accepts. That test's
 * type is registered at common setup so its codec resolves by name.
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

public class BeheadedBodyFeature extends OreFeature {

	public static BeheadedBodyFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new BeheadedBodyFeature();
		// Vein size 1; only blocks accepted by the nested rule test are replaced.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:beheaded_body", FEATURE,
				new OreConfiguration(BeheadedBodyFeatureRuleTest.INSTANCE,
						HorrorElementModModBlocks.BEHEADED_BODY.get().m_49966_(), 1));
		// Four attempts, each spread by InSquarePlacement, given a height between anchors from 0
		// and 128, then kept only if BiomeFilter passes.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:beheaded_body", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Null until feature() has run.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Ids without a namespace resolve under the default minecraft namespace.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"),
			new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"),
			new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public BeheadedBodyFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Returns false, placing nothing, when the level's dimension key is not in
	 * generate_dimensions; otherwise defers to OreFeature.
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
	private static class BeheadedBodyFeatureRuleTest extends RuleTest {
		static final BeheadedBodyFeatureRuleTest INSTANCE = new BeheadedBodyFeatureRuleTest();

		/**
		 * Codec.unit stores no data, so decoding always yields INSTANCE.
		 */
		private static final Codec<BeheadedBodyFeatureRuleTest> CODEC = Codec
				.unit(() -> BeheadedBodyFeatureRuleTest.INSTANCE);

		private static final RuleTestType<BeheadedBodyFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Runs on the mod event bus at common setup, under the configured feature's id plus
			// _match.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:beheaded_body_match"),
					CUSTOM_MATCH);
		}

		/**
		 * Filled on the first test call and reused afterwards by the shared instance.
		 */
		private List<Block> base_blocks = null;

		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null)
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			// Only the block is compared, so any state of a listed block matches; random is
			// unused.
			return base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			// Points to the type registered in init.
			return CUSTOM_MATCH;
		}
	}
}
