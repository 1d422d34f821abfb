/*
 * Places single-block veins of the marine body block through the ore feature logic, limited to
 * blocks the nested rule test accepts. feature() creates the feature, then a configured feature
 * using that rule test, then a placed feature with count, spread, height and biome steps. It keeps
 * all three in statics for placedFeature() to hand out. Placement stops early unless the level's
 * key is in generate_dimensions. The rule test's type is registered at common setup so its codec
 * can be found by id.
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

public class MarineBodyFeature extends OreFeature {
	/**
	 * These stay null until feature() runs, and each call overwrites all three.
	 */
	public static MarineBodyFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	public static Feature<?> feature() {
		FEATURE = new MarineBodyFeature();
		// Size 1 caps each vein at one block. The block holder's get() means this must run after
		// the mod's blocks are registered.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:marine_body",FEATURE,new OreConfiguration(MarineBodyFeatureRuleTest.INSTANCE,HorrorElementModModBlocks.MARINE_BODY.get().m_49966_(),1));
		// Four attempts per chunk, each shifted horizontally inside the chunk and placed between
		// height anchors 0 and 128. An attempt is dropped if BiomeFilter rejects the biome there.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:marine_body", CONFIGURED_FEATURE,List.of(CountPlacement.m_191628_(4),InSquarePlacement.m_191715_(),HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0),VerticalAnchor.m_158922_(128)),BiomeFilter.m_191561_()));
		return FEATURE;
	}
	/**
	 * Null when called before feature().
	 */
	public static Holder<PlacedFeature> placedFeature(){
		return PLACED_FEATURE;
	}
	/**
	 * Each bare path resolves under the "minecraft" namespace.
	 */
	public final static Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
    private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public MarineBodyFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Compares the dimension key of the underlying level against generate_dimensions. A key not in
	 * the set returns false with nothing placed; otherwise the ore placement runs.
	 */
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
            return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class MarineBodyFeatureRuleTest extends RuleTest {
		final static MarineBodyFeatureRuleTest INSTANCE = new MarineBodyFeatureRuleTest();
		/**
		 * A unit codec carries no fields, so decoding always gives back INSTANCE.
		 */
		private static final Codec<MarineBodyFeatureRuleTest> CODEC = Codec.unit(() -> {
			return MarineBodyFeatureRuleTest.INSTANCE;
		});

		private static final RuleTestType<MarineBodyFeatureRuleTest> CUSTOM_MATCH = () -> {
			return CODEC;
		};

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:marine_body_match"), CUSTOM_MATCH);
		}

		/**
		 * Built lazily at the first test call.
		 */
		private List<Block> base_blocks = null;

		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null) {
				base_blocks = List.of(Blocks.f_50072_,Blocks.f_50073_,Blocks.f_50034_);
			}
			// Only the block is checked, not its properties, so any state of a listed block
			// passes.
			return base_blocks.contains(blockAt.m_60734_()) ;
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
