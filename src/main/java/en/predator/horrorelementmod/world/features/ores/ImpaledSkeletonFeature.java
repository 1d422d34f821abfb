/*
 * Places single-block veins of the impaled skeleton block as an ore feature, replacing only blocks
 * that the nested rule test accepts. feature() builds the feature, wraps it in a configured
 * feature with that rule test, and wraps that in a placed feature with count, spread, height and
 * biome steps. All three are stored in static fields that placedFeature() reads later. Placement
 * is refused unless the level's key is in generate_dimensions. The rule test's type is registered
 * during common setup so its codec can be looked up by id.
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

public class ImpaledSkeletonFeature extends OreFeature {
	/**
	 * Null until feature() runs; each call to feature() replaces all three statics.
	 */
	public static ImpaledSkeletonFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	public static Feature<?> feature() {
		FEATURE = new ImpaledSkeletonFeature();
		// Vein size 1 means a placement sets at most one block. The target state is read from the
		// mod's block holder, so this has to run once that block exists.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:impaled_skeleton",FEATURE,new OreConfiguration(ImpaledSkeletonFeatureRuleTest.INSTANCE,HorrorElementModModBlocks.IMPALED_SKELETON.get().m_49966_(),1));
		// Count 4 plus InSquarePlacement gives four positions per chunk, each moved within the
		// chunk horizontally. Each is given a height between anchors 0 and 128 and kept only where
		// BiomeFilter accepts the biome.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:impaled_skeleton", CONFIGURED_FEATURE,List.of(CountPlacement.m_191628_(4),InSquarePlacement.m_191715_(),HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0),VerticalAnchor.m_158922_(128)),BiomeFilter.m_191561_()));
		return FEATURE;
	}
	/**
	 * Returns null if feature() has not run yet.
	 */
	public static Holder<PlacedFeature> placedFeature(){
		return PLACED_FEATURE;
	}
	/**
	 * Bare paths with no namespace resolve under the default "minecraft" namespace.
	 */
	public final static Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public ImpaledSkeletonFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Checks the key of the level behind the world-gen view, so in any dimension not listed this
	 * returns false and sets no block.
	 */
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
            return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class ImpaledSkeletonFeatureRuleTest extends RuleTest {
		final static ImpaledSkeletonFeatureRuleTest INSTANCE = new ImpaledSkeletonFeatureRuleTest();
		/**
		 * A unit codec stores no data, so decoding always yields INSTANCE.
		 */
		private static final Codec<ImpaledSkeletonFeatureRuleTest> CODEC = Codec.unit(() -> {
			return ImpaledSkeletonFeatureRuleTest.INSTANCE;
		});

		private static final RuleTestType<ImpaledSkeletonFeatureRuleTest> CUSTOM_MATCH = () -> {
			return CODEC;
		};

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:impaled_skeleton_match"), CUSTOM_MATCH);
		}

		/**
		 * Filled on the first test, so the block constants are only read when generation first
		 * asks.
		 */
		private List<Block> base_blocks = null;

		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null) {
				base_blocks = List.of(Blocks.f_50072_,Blocks.f_50073_,Blocks.f_50034_);
			}
			// Only the block is compared, so every state of a listed block matches.
			return base_blocks.contains(blockAt.m_60734_()) ;
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
