/*
 * Defines a world feature that places the SLASHED_SKULL block's default state, and only in
 * permitted dimensions. feature() creates the feature, then a configured feature targeting the
 * nested rule test, then a placed feature around that; placedFeature() returns the result. When
 * chunks generate, the overridden placement method returns false for levels outside
 * generate_dimensions and otherwise runs OreFeature's placement. The nested rule test matches
 * three listed vanilla blocks, and its type is registered during common setup through the mod
 * event bus.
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

public class SlashedSkullFeature extends OreFeature {
	/**
	 * These holders are null until feature() assigns them, and a second call to feature() replaces
	 * all three.
	 */
	public static SlashedSkullFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * The construction order is fixed: the configured feature wraps FEATURE, and the placed
	 * feature wraps CONFIGURED_FEATURE, so each must exist before the next step. The ore
	 * configuration replaces blocks accepted by the nested rule test with the SLASHED_SKULL
	 * default state, using a size argument of 1. Placement runs a count of 4, spreads positions
	 * across the chunk square, chooses heights between anchors 0 and 128, and applies a biome
	 * filter.
	 */
	public static Feature<?> feature() {
		FEATURE = new SlashedSkullFeature();
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:slashed_skull", FEATURE,
				new OreConfiguration(SlashedSkullFeatureRuleTest.INSTANCE,
						HorrorElementModModBlocks.SLASHED_SKULL.get().m_49966_(), 1));
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:slashed_skull", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Gives null before feature() has run.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Six biome ids written without a namespace, so each falls into the minecraft namespace.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"),
			new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"),
			new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));

	/**
	 * Holds the only dimension key that the placement check accepts.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public SlashedSkullFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Returns false without placing anything when the world's dimension key is not in
	 * generate_dimensions. Otherwise it returns whatever OreFeature's placement returns.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;

		return super.m_142674_(context);
	}

	/**
	 * Registering as a MOD bus subscriber is what makes Forge call the static init during common
	 * setup.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class SlashedSkullFeatureRuleTest extends RuleTest {
		static final SlashedSkullFeatureRuleTest INSTANCE = new SlashedSkullFeatureRuleTest();
		/**
		 * A unit codec always produces the shared INSTANCE, so serializing this target writes no
		 * fields.
		 */
		private static final Codec<SlashedSkullFeatureRuleTest> CODEC = Codec
				.unit(() -> SlashedSkullFeatureRuleTest.INSTANCE);
		private static final RuleTestType<SlashedSkullFeatureRuleTest> CUSTOM_MATCH = () -> SlashedSkullFeatureRuleTest.CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:slashed_skull_match"),
					CUSTOM_MATCH);
		}

		/**
		 * Set on the first call to the test and then reused.
		 */
		private List<Block> base_blocks = null;

		/**
		 * Accepts a state when its block is one of the three base blocks. Block state properties
		 * are ignored.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (this.base_blocks == null)
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			return this.base_blocks.contains(blockAt.m_60734_());
		}

		/**
		 * Returns CUSTOM_MATCH, the object init registers as
		 * "horror_element_mod:slashed_skull_match", so the reported type matches the registered
		 * one.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
