/*
 * Adds a world-generation feature that places the default BROKEN_TV block state, plus a rule test
 * that decides which existing blocks it may replace. feature() builds the feature, wraps it in a
 * configured holder, then wraps that in a placed holder, and keeps all three in static fields that
 * placedFeature() later returns. When the world is generated, m_142674_ checks the dimension first
 * and then hands over to OreFeature, which asks BrokenTVFeatureRuleTest.INSTANCE whether each
 * target block matches.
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

public class BrokenTVFeature extends OreFeature {
	/**
	 * Null until feature() runs; each call to feature() replaces all three static holders with new
	 * objects.
	 */
	public static BrokenTVFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	/**
	 * The steps must run in this order: the configured holder wraps FEATURE and the placed holder
	 * wraps the configured one, so each line needs the field set on the line before it.
	 */
	public static Feature<?> feature() {
		FEATURE = new BrokenTVFeature();
		// The OreConfiguration joins the shared rule test, the state returned by m_49966_ on the
		// BROKEN_TV block, and a vein size of 1.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:broken_tv", FEATURE, new OreConfiguration(BrokenTVFeatureRuleTest.INSTANCE, HorrorElementModModBlocks.BROKEN_TV.get().m_49966_(), 1));
		// Placement modifiers apply in list order: a count of 4, a spread within the chunk square,
		// a height range between anchors 0 and 128, then the biome filter.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:broken_tv", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Returns null if called before feature().
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}
	/**
	 * Six biome ids written without a namespace, so ResourceLocation puts them in the default
	 * minecraft namespace.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * Holds one dimension key; as an instance field, each new feature instance gets its own set.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);
	public BrokenTVFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Returns false and places nothing when the key reached through world.m_6018_().m_46472_() is
	 * not in generate_dimensions; otherwise the usual ore placement decides the result.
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
	private static class BrokenTVFeatureRuleTest extends RuleTest {
		/**
		 * One shared instance serves both the OreConfiguration and the codec, so base_blocks is
		 * built once for every placement.
		 */
		static final BrokenTVFeatureRuleTest INSTANCE = new BrokenTVFeatureRuleTest();
		/**
		 * Codec.unit carries no data, so decoding always yields INSTANCE; the supplier reads
		 * INSTANCE only when it is called, after the class has set it.
		 */
		private static final Codec<BrokenTVFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<BrokenTVFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;
		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Runs on the mod bus during common setup and registers CUSTOM_MATCH in
			// Registry.f_122861_ under the _match id; m_7319_ returns the same object, which keeps
			// the test and its registered type paired.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:broken_tv_match"), CUSTOM_MATCH);
		}

		private List<Block> base_blocks = null;

		/**
		 * Matches when the block of blockAt is one of the three base_blocks; the random source is
		 * ignored. The list is filled on the first call and reused after that.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (this.base_blocks == null)
				this.base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			return this.base_blocks.contains(blockAt.m_60734_());
		}

		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
