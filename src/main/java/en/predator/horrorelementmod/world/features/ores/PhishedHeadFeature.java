/*
 * Places single-block veins of the phished head block using the ore feature logic, only where the
 * nested rule test accepts the existing block. feature() makes the feature, a configured feature
 * with that rule test, and a placed feature with count, spread, height and biome steps. It saves
 * them in statics that placedFeature() returns. Placement is refused unless the level's key is in
 * generate_dimensions. The rule test's type is registered at common setup so its codec is known by
 * id.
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

public class PhishedHeadFeature extends OreFeature {
	/**
	 * Null until feature() is called; each call resets all three.
	 */
	public static PhishedHeadFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	public static Feature<?> feature() {
		FEATURE = new PhishedHeadFeature();
		// A vein size of 1 sets at most one block per placement. Reading the block from its holder
		// requires the mod's blocks to be registered first.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:phished_head",FEATURE,new OreConfiguration(PhishedHeadFeatureRuleTest.INSTANCE,HorrorElementModModBlocks.PHISHED_HEAD.get().m_49966_(),1));
		// Four tries per chunk, each spread horizontally in the chunk and placed between height
		// anchors 0 and 128. BiomeFilter then drops tries whose biome does not allow the feature.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:phished_head", CONFIGURED_FEATURE,List.of(CountPlacement.m_191628_(4),InSquarePlacement.m_191715_(),HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0),VerticalAnchor.m_158922_(128)),BiomeFilter.m_191561_()));
		return FEATURE;
	}
	/**
	 * Gives null if feature() has not run yet.
	 */
	public static Holder<PlacedFeature> placedFeature(){
		return PLACED_FEATURE;
	}
	/**
	 * Paths without a namespace fall under the "minecraft" namespace.
	 */
	public final static Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public PhishedHeadFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Uses the dimension key of the level behind the world-gen view. If that key is absent from
	 * generate_dimensions, this returns false and places nothing.
	 */
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
            return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class PhishedHeadFeatureRuleTest extends RuleTest {
		final static PhishedHeadFeatureRuleTest INSTANCE = new PhishedHeadFeatureRuleTest();
		/**
		 * A unit codec has no data, so decoding always returns INSTANCE.
		 */
		private static final Codec<PhishedHeadFeatureRuleTest> CODEC = Codec.unit(() -> {
			return PhishedHeadFeatureRuleTest.INSTANCE;
		});

		private static final RuleTestType<PhishedHeadFeatureRuleTest> CUSTOM_MATCH = () -> {
			return CODEC;
		};

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:phished_head_match"), CUSTOM_MATCH);
		}

		/**
		 * Created on the first test rather than at class load.
		 */
		private List<Block> base_blocks = null;

		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null) {
				base_blocks = List.of(Blocks.f_50072_,Blocks.f_50073_,Blocks.f_50034_);
			}
			// The check uses only the block, so every state of a listed block is accepted.
			return base_blocks.contains(blockAt.m_60734_()) ;
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
