/*
 * Adds a world-generation feature that places the default CRUCIFIED_BODY block state, plus a rule
 * test naming the blocks it may replace. feature() creates the feature, then the configured holder
 * that wraps it, then the placed holder that wraps that holder, and keeps all three in static
 * fields for placedFeature() and other callers. When chunks generate, m_142674_ filters by
 * dimension and then defers to OreFeature, which consults CrucifiedBodyFeatureRuleTest.INSTANCE
 * for each candidate block.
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

public class CrucifiedBodyFeature extends OreFeature {
	/**
	 * Static holders start null and are set only inside feature(), which overwrites them on each
	 * call.
	 */
	public static CrucifiedBodyFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	/**
	 * Creation order is forced: CONFIGURED_FEATURE needs FEATURE, and PLACED_FEATURE needs
	 * CONFIGURED_FEATURE.
	 */
	public static Feature<?> feature() {
		FEATURE = new CrucifiedBodyFeature();
		// Places the CRUCIFIED_BODY state from m_49966_ with a vein size of 1, replacing only
		// blocks the shared rule test accepts.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:crucified_body", FEATURE,
				new OreConfiguration(CrucifiedBodyFeatureRuleTest.INSTANCE,
						HorrorElementModModBlocks.CRUCIFIED_BODY.get().m_49966_(), 1));
		// Three attempts, with a chunk-square spread and a height range between anchors 0 and 128,
		// followed by the biome filter.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:crucified_body", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(3), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Null if feature() has not yet run.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}
	/**
	 * Six biome ids with no namespace, which ResourceLocation places in the default minecraft
	 * namespace.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * The only dimension in which m_142674_ lets placement continue.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);
	public CrucifiedBodyFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Checks the level's dimension key before calling super; a key outside generate_dimensions
	 * gives false with no blocks changed.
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
	private static class CrucifiedBodyFeatureRuleTest extends RuleTest {
		/**
		 * A single instance is shared by the configuration and the codec, so its base_blocks list
		 * is built just once.
		 */
		static final CrucifiedBodyFeatureRuleTest INSTANCE = new CrucifiedBodyFeatureRuleTest();
		/**
		 * Unit codec: nothing is written, and decoding returns INSTANCE.
		 */
		private static final Codec<CrucifiedBodyFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<CrucifiedBodyFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers CUSTOM_MATCH in Registry.f_122861_ as crucified_body_match at common
			// setup, pairing it with the type that m_7319_ returns.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:crucified_body_match"), CUSTOM_MATCH);
		}

		private List<Block> base_blocks = null;

		/**
		 * Compares the block of blockAt with the three base_blocks, which are built lazily on the
		 * first test; the Random argument is unused.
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
