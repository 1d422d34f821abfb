/*
 * Adds the BLOOD_9 block as an ore that can only overwrite three specific blocks and only runs in
 * levels whose key is in generate_dimensions. feature() is the entry point. It builds the one
 * feature instance, then the configured holder from it, then the placed holder from that, and
 * placedFeature() just returns the last. The private rule test supplies the check on which blocks
 * can be replaced. Its type is registered as blood_9_match when common setup fires.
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

public class Blood9Feature extends OreFeature {

	public static Blood9Feature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new Blood9Feature();
		// Uses the FEATURE just assigned; OreConfiguration holds the nested INSTANCE as target,
		// BLOOD_9's default state and the size argument 2.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:blood_9", FEATURE, new OreConfiguration(Blood9FeatureRuleTest.INSTANCE, HorrorElementModModBlocks.BLOOD_9.get().m_49966_(), 2));
		// Wraps CONFIGURED_FEATURE, so it must come after it; CountPlacement 3, InSquarePlacement,
		// HeightRangePlacement from anchor 0 to 20, then BiomeFilter.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:blood_9", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(3), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(20)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Gives null if called before feature().
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public final static Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * Only level keys in this one-entry set let placement proceed past the override below.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public Blood9Feature() {
		super(OreConfiguration.f_67837_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class Blood9FeatureRuleTest extends RuleTest {
		static final Blood9FeatureRuleTest INSTANCE = new Blood9FeatureRuleTest();
		/**
		 * Unit codec whose decode result is always INSTANCE, so serialisation never makes a second
		 * test object.
		 */
		private static final Codec<Blood9FeatureRuleTest> CODEC = Codec.unit(() -> {
			return INSTANCE;
		});
		private static final RuleTestType<Blood9FeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Passes CUSTOM_MATCH with the id blood_9_match to the registry when
			// FMLCommonSetupEvent arrives on the MOD bus.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:blood_9_match"), CUSTOM_MATCH);
		}

		private Blood9FeatureRuleTest() {
		}

		/**
		 * Returns true when the state's block is among the three listed; the list is created on
		 * first use, and the Random plays no part.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null) {
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			}
			return base_blocks.contains(blockAt.m_60734_());
		}

		private List<Block> base_blocks = null;

		/**
		 * Links this test to the CUSTOM_MATCH registered in init.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
