/*
 * Adds the DEAD_PIG block to world generation as a single-block ore. feature() has to be called
 * before anything reads the statics, because it constructs the feature and then registers the
 * configured and placed features under horror_element_mod:dead_pig, in that order. At placement
 * time the override lets OreFeature run only when the level's key is in generate_dimensions. The
 * nested rule test limits replacement to three base blocks, and its type is registered when common
 * setup fires.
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

public class DeadPigFeature extends OreFeature {
	@SuppressWarnings("unchecked")
	public static DeadPigFeature FEATURE = null;
	@SuppressWarnings("unchecked")
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	@SuppressWarnings("unchecked")
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		DeadPigFeature.FEATURE = new DeadPigFeature();
		// The configured feature must come first because the placed feature below is built from
		// this holder. The configuration targets DeadPigFeatureRuleTest.INSTANCE with the state
		// m_49966_ returns for DEAD_PIG, at size 1.
		DeadPigFeature.CONFIGURED_FEATURE = FeatureUtils
				.m_206488_("horror_element_mod:dead_pig", DeadPigFeature.FEATURE, new OreConfiguration(DeadPigFeatureRuleTest.INSTANCE,
						HorrorElementModModBlocks.DEAD_PIG.get().m_49966_(), 1));
		// The count of 4 yields four positions per run. InSquarePlacement spreads them within the
		// chunk, the height range keeps y between anchors from 0 and 128, and BiomeFilter discards
		// positions in biomes that do not list this feature.
		DeadPigFeature.PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:dead_pig", DeadPigFeature.CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(4),
				InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)), BiomeFilter.m_191561_()));
		return DeadPigFeature.FEATURE;
	}

	/**
	 * Returns whatever feature() last stored, so it is null until the first call.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return DeadPigFeature.PLACED_FEATURE;
	}

	/**
	 * The six ids are given without a namespace, so ResourceLocation puts each one in the
	 * minecraft namespace.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * Holds only Level.f_46428_, the one level key where placement may go ahead.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);
	public DeadPigFeature() {
		// The configuration codec lets Feature encode and decode this feature's OreConfiguration.
		super(OreConfiguration.f_67837_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		// The level key comes from m_6018_().m_46472_() and is checked before anything else, so a
		// key missing from the set returns false with no blocks changed.
		WorldGenLevel world = context.m_159774_();
		// Only place the feature in the allowed dimensions
		if (!generate_dimensions.contains(world.m_6018_().m_46472_())) {
			return false;
		}
		// After the level passes, OreFeature places the DEAD_PIG state only where the rule test
		// accepts the existing block.
		return super.m_142674_(context);
	}

	/**
	 * Forge calls the static init on the MOD bus during common setup.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class DeadPigFeatureRuleTest extends RuleTest {
		static final DeadPigFeatureRuleTest INSTANCE = new DeadPigFeatureRuleTest();
		/**
		 * Decoding through the unit codec always yields INSTANCE, whatever data it is given.
		 */
		private static final Codec<DeadPigFeatureRuleTest> CODEC = Codec.unit(() -> {
			return DeadPigFeatureRuleTest.INSTANCE;
		});
		private static final RuleTestType<DeadPigFeatureRuleTest> CUSTOM_MATCH = () -> DeadPigFeatureRuleTest.CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers CUSTOM_MATCH in Registry.f_122861_ under
			// horror_element_mod:dead_pig_match, the same type m_7319_ returns.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:dead_pig_match"), CUSTOM_MATCH);
		}
		/**
		 * Null until the first test call fills it in.
		 */
		private List<Block> base_blocks = null;

		/**
		 * The test checks list membership of the block from m_60734_: Blocks.f_50073_ passes and a
		 * block outside the three fails. The Random argument is not read.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null) {
				this.base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			}
			return base_blocks.contains(blockAt.m_60734_());
		}

		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
