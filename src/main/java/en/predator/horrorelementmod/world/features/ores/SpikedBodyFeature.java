/*
 * Places the spiked body block as an ore-style vein through static holders built in feature().
 * Those holders chain the feature, its ore configuration and its placement steps, and
 * placedFeature() returns the last of them, which is null until feature() has run. During
 * generation the override only lets the parent ore logic run in the dimension held in
 * generate_dimensions. The nested rule test, registered during common setup, accepts three base
 * blocks, one more than the head features accept.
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

public class SpikedBodyFeature extends OreFeature {
	public static SpikedBodyFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * Rebuilds the instance and both holders on every call, replacing whatever the statics held
	 * before.
	 */
	public static Feature<?> feature() {
		FEATURE = new SpikedBodyFeature();
		// The ore configuration uses the shared rule test, the spiked body block's state from
		// m_49966_ and a vein size of 1.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:spiked_body", FEATURE,
				new OreConfiguration(SpikedBodyFeatureRuleTest.INSTANCE, HorrorElementModModBlocks.SPIKED_BODY.get().m_49966_(), 1));
		// A count of 3 gives three candidate positions per chunk, each spread within the chunk
		// square and given a height between the anchors for 0 and 128, and then kept or dropped by
		// the biome filter.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:spiked_body", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_((int) (3)), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_((int) (0)), VerticalAnchor.m_158922_((int) (128))),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Null until feature() has filled PLACED_FEATURE.
		return PLACED_FEATURE;
	}

	/**
	 * The ids have no namespace, so ResourceLocation puts each in the minecraft namespace:
	 * "forest" becomes minecraft:forest.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"),
			new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"),
			new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"),
			new ResourceLocation("swamp"));
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public SpikedBodyFeature() {
		super(OreConfiguration.f_67837_);
	}

	// Only generates in the listed dimensions
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Reads the level's key through m_6018_().m_46472_(); a key outside the one-element set
		// returns false, so no vein is placed.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		// The parent placement decides the vein shape and consults the rule test for each block it
		// would replace.
		return super.m_142674_(context);
	}

	/**
	 * The mod bus annotation routes the common setup event to init, which must register the type
	 * before the rule test is serialized.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class SpikedBodyFeatureRuleTest extends RuleTest {
		static final SpikedBodyFeatureRuleTest INSTANCE = new SpikedBodyFeatureRuleTest();
		/**
		 * A unit codec stores nothing; reading it back always returns INSTANCE.
		 */
		private static final Codec<SpikedBodyFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<SpikedBodyFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers the type as horror_element_mod:spiked_body_match, an id distinct from
			// those used by the other features in this package.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:spiked_body_match"), CUSTOM_MATCH);
		}

		/**
		 * Starts null and is set on the first test call, then shared through INSTANCE by every
		 * later check.
		 */
		private List<Block> base_blocks = null;

		// Only the listed base blocks can be replaced
		public boolean m_7715_(BlockState blockstate, Random random) {
			if (base_blocks == null)
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			// True only when the candidate's block is one of the three listed; a state of any
			// other block keeps the vein from replacing it.
			return base_blocks.contains(blockstate.m_60734_());
		}

		protected RuleTestType<?> m_7319_() {
			// Returns the registered type so this instance is written and read with CODEC.
			return CUSTOM_MATCH;
		}
	}
}
