/*
 * Places small clusters of the RUSSIAN_OFFICER_HEAD block at world generation by extending the
 * vanilla ore feature, with a tighter height band than the other features here. Each call to
 * feature() builds a new feature and overwrites the shared static fields, and placedFeature()
 * returns whatever that call last stored. When placing, m_142674_ refuses any level outside its
 * dimension set and then leaves the work to OreFeature. OreFeature asks the nested rule test which
 * existing blocks may be replaced, and that test's type is handed to the registry during common
 * setup.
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

public class RottenBodyFeature extends OreFeature {
	/**
	 * Null until feature() runs; later calls replace it with a fresh instance.
	 */
	public static RottenBodyFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	public static Feature<?> feature() {
		FEATURE = new RottenBodyFeature();
		// The third OreConfiguration argument, 3, is the cluster size, the largest of the four
		// features here; the placed block state comes from m_49966_ on the ROTTEN_BODY block.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:rotten_body", FEATURE, new OreConfiguration(RottenBodyFeatureRuleTest.INSTANCE,
			HorrorElementModModBlocks.ROTTEN_BODY.get().m_49966_(), 3));
		// Modifiers apply in list order: CountPlacement with 4 gives 4 attempts per chunk,
		// InSquarePlacement scatters each one horizontally inside the chunk, HeightRangePlacement
		// picks a height between anchors 0 and 128, and BiomeFilter keeps only positions whose
		// biome lists this placed feature.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:rotten_body", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(4),
			InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Returns null if feature() has not yet run.
		return PLACED_FEATURE;
	}
	/**
	 * Six ids with no namespace, so ResourceLocation puts each in the minecraft namespace.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(
		new ResourceLocation("forest"),
		new ResourceLocation("bamboo_jungle"),
		new ResourceLocation("dark_forest"),
		new ResourceLocation("sparse_jungle"),
		new ResourceLocation("jungle"),
		new ResourceLocation("swamp")
	);
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(
		Level.f_46428_
	);
	public RottenBodyFeature() {
		super(OreConfiguration.f_67837_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// A level whose dimension key is not in generate_dimensions gets false with nothing
		// placed; every other level goes on to OreFeature.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class RottenBodyFeatureRuleTest extends RuleTest {
		/**
		 * The one shared instance: feature() puts it in the configuration and CODEC decodes back
		 * to it.
		 */
		static final RottenBodyFeatureRuleTest INSTANCE = new RottenBodyFeatureRuleTest();
		private static final Codec<RottenBodyFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<RottenBodyFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Runs on the mod bus at common setup, pairing CUSTOM_MATCH with the rotten_body_match
			// id; m_7319_ returns the same object, so the rule test serializes under that id.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:rotten_body_match"), CUSTOM_MATCH);
		}
		private List<Block> base_blocks = null;
		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			// Built on the first test call and reused afterwards.
			if (base_blocks == null) {
				base_blocks = List.of(
					Blocks.f_50072_,
					Blocks.f_50073_,
					Blocks.f_50034_
				);
			}
			// Matches by block, not state, so any state of the three listed blocks passes and any
			// other block returns false and is left unchanged.
			return base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}

}
