/*
 * Builds an ore-style world-generation feature that places the m_49966_ state of HOSPITAL_BED with
 * a vein size of 1 into blocks accepted by a nested rule test. It refuses to place outside the one
 * dimension in generate_dimensions. Call order matters: feature() creates the instance and fills
 * the static holders, and placedFeature() only hands back what was stored. The nested test's type
 * is registered on the mod event bus at common setup, and the test matches on block alone.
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

public class HospitalBedFeature extends OreFeature {

	public static HospitalBedFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * Creates a fresh instance and overwrites FEATURE, CONFIGURED_FEATURE and PLACED_FEATURE on
	 * every call. Both entries use the id "horror_element_mod:hospital_bed". The placed one chains
	 * a count of 4, a square spread, anchors 0 to 128 and a biome filter.
	 */
	public static Feature<?> feature() {
		FEATURE = new HospitalBedFeature();
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:hospital_bed", FEATURE, new OreConfiguration(
				HospitalBedFeatureRuleTest.INSTANCE, HorrorElementModModBlocks.HOSPITAL_BED.get().m_49966_(), 1));
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:hospital_bed", CONFIGURED_FEATURE, List.of(
				CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(),
				HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)),
				BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Null until feature() has run, and afterwards the holder from the latest call.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	// Biomes this feature is meant to generate in
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"),
			new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"),
			new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	// Dimensions this feature may generate in
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public HospitalBedFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Compares the key from world.m_6018_().m_46472_() against generate_dimensions. A miss returns
	 * false with nothing placed; a hit returns OreFeature's own result for this context.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		// Don't generate outside the allowed dimensions
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_())) {
			return false;
		}

		return super.m_142674_(context);
	}

	/**
	 * Has no data apart from the cached list, so one shared INSTANCE serves every use. CODEC from
	 * Codec.unit decodes to that instance, and m_7319_ returns the CUSTOM_MATCH object that init
	 * registers.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class HospitalBedFeatureRuleTest extends RuleTest {
		static final HospitalBedFeatureRuleTest INSTANCE = new HospitalBedFeatureRuleTest();
		private static final Codec<HospitalBedFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<HospitalBedFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		/**
		 * Runs when Forge fires common setup and passes CUSTOM_MATCH to Registry.m_122965_ under
		 * an id separate from the feature's.
		 */
		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:hospital_bed_match"),
					CUSTOM_MATCH);
		}

		private List<Block> base_blocks = null;

		/**
		 * Ignores the random source and the state's properties: any state whose block is one of
		 * the three listed matches. The list is filled lazily on the first call and kept.
		 */
		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null)
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			return base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}

}
