/*
 * Generates a custom ore-style feature that puts single trapped-leg blocks into existing terrain.
 * feature() builds the feature, wraps it in a configured feature with a one-block ore
 * configuration, then wraps that in a placed feature and keeps all three in static fields. During
 * world generation the overridden placement method first checks the level's dimension and only
 * then hands off to the vanilla ore logic. The nested rule test decides which blocks may be
 * replaced, and it registers its own type on common setup so that it can be serialized.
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

public class TrappedLegFeature extends OreFeature {
	/**
	 * All three stay null until feature() runs, and each call to feature() replaces all three with
	 * new objects.
	 */
	public static TrappedLegFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new TrappedLegFeature();
		// The last OreConfiguration argument is the vein size, here 1, so each attempt places at
		// most one block, and only where the rule test matches.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:trapped_leg", FEATURE,
				new OreConfiguration(TrappedLegFeatureRuleTest.INSTANCE,
						HorrorElementModModBlocks.TRAPPED_LEG.get().m_49966_(), 1));
		// Placement runs 4 attempts per chunk, spreads each one across the chunk, picks a height
		// between the anchors built from 0 and 128, and drops any attempt whose biome does not
		// list this feature.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:trapped_leg", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Returns null until feature() has run.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * ResourceLocations without a namespace default to minecraft, so these name vanilla biomes.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"),
			new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"),
			new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * The feature only places blocks in a dimension whose key is in this one-element set.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public TrappedLegFeature() {
		// Hands the OreConfiguration codec to Feature so that configurations of this feature can
		// be decoded.
		super(OreConfiguration.f_67837_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Returning false before super means the ore logic never runs, and nothing is placed,
		// outside the allowed dimension.
		if (!this.generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class TrappedLegFeatureRuleTest extends RuleTest {
		static final TrappedLegFeatureRuleTest INSTANCE = new TrappedLegFeatureRuleTest();
		/**
		 * A unit codec stores no fields and always decodes to INSTANCE.
		 */
		private static final Codec<TrappedLegFeatureRuleTest> CODEC = Codec.unit(() -> {
			return TrappedLegFeatureRuleTest.INSTANCE;
		});
		private static final RuleTestType<TrappedLegFeatureRuleTest> CUSTOM_MATCH = () -> {
			return CODEC;
		};

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registered during common setup on the mod bus, under an id that is distinct from the
			// villager-head match.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:trapped_leg_match"),
					CUSTOM_MATCH);
		}

		/**
		 * Filled in on the first test call and reused after that.
		 */
		private List<Block> base_blocks = null;

		/**
		 * Matches by block, so every state of one of the three listed blocks passes; random is not
		 * used.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (this.base_blocks == null) {
				this.base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			}
			return this.base_blocks.contains(blockAt.m_60734_());
		}

		/**
		 * Returning the registered type is what lets the game find CODEC when it serializes this
		 * test.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
