/*
 * Places single villager-head blocks into existing terrain as an ore-style feature. feature()
 * builds the feature, its one-block configured feature and its placed feature, and stores them in
 * static fields that placedFeature() later reads. At generation time the overridden placement
 * method allows only one dimension before it defers to the vanilla ore logic. The nested rule test
 * limits which blocks can be replaced, and it registers its type during common setup.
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

public class VillagerHeadFeature extends OreFeature {
	/**
	 * Null until feature() runs; every call rebuilds and overwrites all three.
	 */
	public static VillagerHeadFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new VillagerHeadFeature();
		// Vein size 1 means each successful attempt sets at most one block.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:villager_head", FEATURE,
				new OreConfiguration(VillagerHeadFeatureRuleTest.INSTANCE,
						HorrorElementModModBlocks.VILLAGER_HEAD.get().m_49966_(), 1));
		// 5 attempts per chunk, each spread within the chunk, at a height between the anchors from
		// 0 and 80, kept only in biomes that list this feature.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:villager_head", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(5), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(80)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Null if feature() has not run yet.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Unlike the trapped-leg feature, this set is null, so any reader has to handle null.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = null;
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public VillagerHeadFeature() {
		// Passes the ore configuration codec to the Feature constructor.
		super(OreConfiguration.f_67837_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// An early false skips the ore placement entirely in every other dimension.
		if (!this.generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class VillagerHeadFeatureRuleTest extends RuleTest {
		static final VillagerHeadFeatureRuleTest INSTANCE = new VillagerHeadFeatureRuleTest();
		private static final Codec<VillagerHeadFeatureRuleTest> CODEC = Codec.unit(() -> {
			return VillagerHeadFeatureRuleTest.INSTANCE;
		});
		private static final RuleTestType<VillagerHeadFeatureRuleTest> CUSTOM_MATCH = () -> {
			return CODEC;
		};

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// The id must differ from other registered rule test types, so each feature uses its
			// own suffix.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:villager_head_match"),
					CUSTOM_MATCH);
		}

		/**
		 * Lazily built on the first test and kept for the life of the instance.
		 */
		private List<Block> base_blocks = null;

		/**
		 * True only when the state's block is one of the two listed; the block state's properties
		 * and the random are ignored.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (this.base_blocks == null) {
				this.base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_);
			}
			return this.base_blocks.contains(blockAt.m_60734_());
		}

		/**
		 * Links this test to the registered type, and through it to CODEC.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
