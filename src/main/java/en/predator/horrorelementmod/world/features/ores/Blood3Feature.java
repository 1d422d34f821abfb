/*
 * Builds and holds an ore feature that places the mod's BLOOD_3 block, with a nested rule test
 * that decides which blocks it may replace. feature() fills the static holders that
 * placedFeature() later returns. At generation time the placement override checks the level's
 * dimension key first. Only then does it hand off to OreFeature, which consults the rule test
 * registered during common setup.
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

public class Blood3Feature extends OreFeature {
	/**
	 * The three static holders stay null until this runs, so it must run before placedFeature() is
	 * used. Calling it again replaces all three.
	 */
	public static Feature<?> feature() {
		FEATURE = new Blood3Feature();
		// Pairs the single rule-test instance with the state from BLOOD_3's m_49966_() and size 2,
		// under the id horror_element_mod:blood_3.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:blood_3", FEATURE,
				new OreConfiguration(Blood3FeatureRuleTest.INSTANCE, HorrorElementModModBlocks.BLOOD_3.get().m_49966_(), 2));
		// Reuses the same id and applies four modifiers in list order: CountPlacement with 3,
		// InSquarePlacement, HeightRangePlacement between anchors built from 0 and 20, then
		// BiomeFilter.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:blood_3", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(3),
				InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(20)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public static Blood3Feature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);
	/**
	 * Six forest, jungle and swamp biome ids, exposed as a public constant.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set
			.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"),
					new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));

	public Blood3Feature() {
		super(OreConfiguration.f_67837_);
	}

	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Skip placement outside the allowed dimensions
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class Blood3FeatureRuleTest extends RuleTest {
		/**
		 * Runs during common setup on the mod bus and registers CUSTOM_MATCH under
		 * horror_element_mod:blood_3_match, the type that m_7319_ reports.
		 */
		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:blood_3_match"), CUSTOM_MATCH);
		}

		static final Blood3FeatureRuleTest INSTANCE = new Blood3FeatureRuleTest();
		/**
		 * Codec.unit writes no data and always decodes to INSTANCE, which fits a test that carries
		 * no settings.
		 */
		private static final Codec<Blood3FeatureRuleTest> CODEC = Codec.unit(() -> {
			return INSTANCE;
		});
		private static final RuleTestType<Blood3FeatureRuleTest> CUSTOM_MATCH = () -> {
			return CODEC;
		};
		private List<Block> base_blocks = null;

		// The ore only replaces the listed base blocks
		public boolean m_7715_(BlockState blockAt, Random random) {
			// The list is built on the first call and reused for every later check.
			if (base_blocks == null)
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			// Compares the block only, so any state of the three listed blocks matches.
			return base_blocks.contains(blockAt.m_60734_());
		}

		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
