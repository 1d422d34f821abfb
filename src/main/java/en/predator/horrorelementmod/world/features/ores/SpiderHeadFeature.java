/*
 * Places the spider head block through ore-style world generation, with a nested rule test that
 * decides which existing blocks it may replace. feature() creates the feature and derives a
 * configured and then a placed feature from it, storing all three in static fields that
 * placedFeature() hands out, so feature() must run first. At generation time the placement
 * override checks the level's dimension key before the inherited ore logic runs, and that logic
 * asks the rule test about each candidate block.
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

public class SpiderHeadFeature extends OreFeature {
	/**
	 * All three statics stay null until feature() runs and are set together there.
	 */
	public static SpiderHeadFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * Each call makes a new instance and overwrites all three statics, so placedFeature() then
	 * returns the holder from the latest call.
	 */
	public static Feature<?> feature() {
		FEATURE = new SpiderHeadFeature();
		// Pairs the shared rule test INSTANCE with the spider head block's state from m_49966_ and
		// a vein size of 1; the get() on the block holder runs here, so it must be usable when
		// feature() is called.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:spider_head", FEATURE,
				new OreConfiguration(SpiderHeadFeatureRuleTest.INSTANCE, HorrorElementModModBlocks.SPIDER_HEAD.get().m_49966_(), 1));
		// Placement steps run in list order: a count of 1, a spread within the chunk square, a
		// height between the anchors for 0 and 80, then the biome filter, so a chunk yields at
		// most one candidate position in that band.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:spider_head", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_((int) (1)), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_((int) (0)), VerticalAnchor.m_158922_((int) (80))),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Returns null if feature() has not yet been called.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public static final Set<ResourceLocation> GENERATE_BIOMES = null;
	/**
	 * Holds a single level key, which the placement override compares against the current level.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public SpiderHeadFeature() {
		super(OreConfiguration.f_67837_);
	}

	// Only generates in the listed dimensions
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// A level whose key is not in the set makes the method return false, so no block is placed
		// and the parent placement never runs.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		// Only reached in an allowed dimension; the parent then uses the configuration's rule test
		// to choose which blocks to replace.
		return super.m_142674_(context);
	}

	/**
	 * Subscribed on the mod event bus so the static init below receives the common setup event;
	 * one shared INSTANCE serves every check.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class SpiderHeadFeatureRuleTest extends RuleTest {
		static final SpiderHeadFeatureRuleTest INSTANCE = new SpiderHeadFeatureRuleTest();
		/**
		 * Codec.unit carries no data, so decoding always yields INSTANCE.
		 */
		private static final Codec<SpiderHeadFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		/**
		 * RuleTestType only supplies the codec, so this lambda is the whole type; init registers
		 * it and m_7319_ returns it.
		 */
		private static final RuleTestType<SpiderHeadFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Gives CUSTOM_MATCH the id horror_element_mod:spider_head_match in
			// Registry.f_122861_, so the type reported by m_7319_ has a registered id.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:spider_head_match"), CUSTOM_MATCH);
		}

		/**
		 * Filled on the first test and reused afterwards; since INSTANCE is shared, every
		 * placement reads this same list.
		 */
		private List<Block> base_blocks = null;

		// Only the listed base blocks can be replaced
		public boolean m_7715_(BlockState blockstate, Random random) {
			if (base_blocks == null)
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_);
			// Compares the state's block rather than the state, so any state of either listed
			// block matches and all other blocks are left as they are.
			return base_blocks.contains(blockstate.m_60734_());
		}

		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
