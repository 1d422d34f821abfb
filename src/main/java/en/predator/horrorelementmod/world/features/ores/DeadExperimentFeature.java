/*
 * Generates the DEAD_EXPERIMENT block as a one-block ore that replaces only blocks accepted by the
 * nested rule test. A call to feature() creates the feature, registers a configured feature under
 * horror_element_mod:dead_experiment, and then a placed feature under the same name that builds on
 * it. The three results go into public static fields that other code reads, and placedFeature() is
 * only non-null after that call. During generation the override returns false in any level outside
 * generate_dimensions and otherwise defers to OreFeature. The rule test's type is registered
 * during common setup through a MOD-bus subscriber.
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

public class DeadExperimentFeature extends OreFeature {
	@SuppressWarnings("unchecked")
	public static DeadExperimentFeature FEATURE = null;
	@SuppressWarnings("unchecked")
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	@SuppressWarnings("unchecked")
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		DeadExperimentFeature.FEATURE = new DeadExperimentFeature();
		// The configured holder has to exist before the placed feature is built from it. The
		// OreConfiguration pairs the singleton rule test with the state m_49966_ gives for
		// DEAD_EXPERIMENT, at size 1, so each vein is a single block.
		DeadExperimentFeature.CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:dead_experiment", DeadExperimentFeature.FEATURE,
				new OreConfiguration(DeadExperimentFeatureRuleTest.INSTANCE,
						HorrorElementModModBlocks.DEAD_EXPERIMENT.get().m_49966_(), 1));
		// Each run takes four positions, as set by the count of 4. InSquarePlacement scatters them
		// over the chunk, the height range limits y to anchors made from 0 and 128, and
		// BiomeFilter removes any position in a biome that does not include this feature.
		DeadExperimentFeature.PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:dead_experiment", DeadExperimentFeature.CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(4),
				InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)), BiomeFilter.m_191561_()));
		return DeadExperimentFeature.FEATURE;
	}

	/**
	 * This is null before feature() runs, because it only reads the static that feature() assigns.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return DeadExperimentFeature.PLACED_FEATURE;
	}
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * Holds the one level key, Level.f_46428_, that the placement override allows.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);
	public DeadExperimentFeature() {
		// The superclass uses this configuration codec to serialize the OreConfiguration.
		super(OreConfiguration.f_67837_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		// The key from m_6018_().m_46472_() is tested first, so a level not in generate_dimensions
		// returns false before any ore logic runs.
		WorldGenLevel world = context.m_159774_();
		// Only place the feature in the allowed dimensions
		if (!generate_dimensions.contains(world.m_6018_().m_46472_())) {
			return false;
		}
		// Once the level is allowed, OreFeature does the placing, changing only blocks for which
		// the rule test returns true.
		return super.m_142674_(context);
	}

	/**
	 * Forge finds this class on the MOD bus and calls its static init when common setup fires.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class DeadExperimentFeatureRuleTest extends RuleTest {
		static final DeadExperimentFeatureRuleTest INSTANCE = new DeadExperimentFeatureRuleTest();
		/**
		 * The unit codec ignores its input and always yields INSTANCE, so deserializing never
		 * creates a second test.
		 */
		private static final Codec<DeadExperimentFeatureRuleTest> CODEC = Codec.unit(() -> {
			return DeadExperimentFeatureRuleTest.INSTANCE;
		});
		private static final RuleTestType<DeadExperimentFeatureRuleTest> CUSTOM_MATCH = () -> DeadExperimentFeatureRuleTest.CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers CUSTOM_MATCH in Registry.f_122861_ as
			// horror_element_mod:dead_experiment_match, which is the same type m_7319_ returns.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:dead_experiment_match"), CUSTOM_MATCH);
		}

		/**
		 * The list is built on the first call to the test and reused afterwards.
		 */
		private List<Block> base_blocks = null;

		/**
		 * The block, obtained with m_60734_, must be one of the three listed for this to return
		 * true; for example a Blocks.f_50072_ state passes. Random has no effect on the result.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null) {
				this.base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			}
			return base_blocks.contains(blockAt.m_60734_());
		}

		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
