/*
 * Places single-block veins of the primitive head block through the ore feature logic, replacing
 * only blocks that the nested rule test accepts. feature() creates the feature, a configured
 * feature using that rule test, and a placed feature with count, spread, height and biome steps.
 * It stores all three in statics that placedFeature() reads. Placement stops unless the level's
 * key is in generate_dimensions. The rule test's type is registered during common setup so its
 * codec resolves by id.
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

public class PrimitiveHeadFeature extends OreFeature {
	/**
	 * Null until feature() runs; every call replaces all three.
	 */
	public static PrimitiveHeadFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	public static Feature<?> feature() {
		FEATURE = new PrimitiveHeadFeature();
		// Size 1 means each placement sets one block at most. The block comes from its holder, so
		// this must run after the mod's blocks are registered.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:primitive_head",FEATURE,new OreConfiguration(PrimitiveHeadFeatureRuleTest.INSTANCE,HorrorElementModModBlocks.PRIMITIVE_HEAD.get().m_49966_(),1));
		// Four positions per chunk, each moved horizontally within the chunk and set between
		// height anchors 0 and 80, a lower ceiling than 128. BiomeFilter then removes positions
		// whose biome does not list the feature.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:primitive_head", CONFIGURED_FEATURE,List.of(CountPlacement.m_191628_(4),InSquarePlacement.m_191715_(),HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0),VerticalAnchor.m_158922_(80)),BiomeFilter.m_191561_()));
		return FEATURE;
	}
	/**
	 * Returns null before feature() has run.
	 */
	public static Holder<PlacedFeature> placedFeature(){
		return PLACED_FEATURE;
	}
	/**
	 * Holds null, so any code that reads it has to handle null.
	 */
	public final static Set<ResourceLocation> GENERATE_BIOMES = null;
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public PrimitiveHeadFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Looks up the dimension key of the underlying level. A key outside generate_dimensions makes
	 * this return false with no block set.
	 */
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
            return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class PrimitiveHeadFeatureRuleTest extends RuleTest {
		final static PrimitiveHeadFeatureRuleTest INSTANCE = new PrimitiveHeadFeatureRuleTest();
		/**
		 * A unit codec stores nothing, so decoding always returns INSTANCE.
		 */
		private static final Codec<PrimitiveHeadFeatureRuleTest> CODEC = Codec.unit(() -> {
			return PrimitiveHeadFeatureRuleTest.INSTANCE;
		});

		private static final RuleTestType<PrimitiveHeadFeatureRuleTest> CUSTOM_MATCH = () -> {
			return CODEC;
		};

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:primitive_head_match"), CUSTOM_MATCH);
		}

		/**
		 * Filled lazily on the first test call.
		 */
		private List<Block> base_blocks = null;

		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null) {
				base_blocks = List.of(Blocks.f_50072_,Blocks.f_50073_);
			}
			// Compares only the block, so any state of either listed block matches.
			return base_blocks.contains(blockAt.m_60734_()) ;
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
