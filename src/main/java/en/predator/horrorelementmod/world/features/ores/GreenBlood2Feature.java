/*
 * Generates small veins of a mod block inside three kinds of existing block, and only in levels
 * whose dimension key matches the single entry of generate_dimensions. feature() must run first:
 * it creates the instance, wraps it with an OreConfiguration in a configured holder, and wraps
 * that with placement modifiers in a placed holder. placedFeature() then returns the placed
 * holder. The private rule test is a data-free singleton whose type is added to a registry when
 * the common setup event fires on the mod bus.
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

public class GreenBlood2Feature extends OreFeature {
	public static GreenBlood2Feature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	public static Feature<?> feature() {
		FEATURE = new GreenBlood2Feature();
		// The third constructor argument gives a vein size of 2. The target is the nested test, so
		// its list alone limits which blocks are overwritten.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:green_blood_2", FEATURE,
				new OreConfiguration(GreenBlood2FeatureRuleTest.INSTANCE, HorrorElementModModBlocks.GREEN_BLOOD_2.get().m_49966_(), 2));
		// The placed holder wraps the configured one, so this order is required. The modifiers are
		// CountPlacement with 1, the in-square spread, a height range from an anchor of 0 to one
		// of 20, and the biome filter.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:green_blood_2", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(1),
				InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(20)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * ResourceLocation with a bare path falls into the minecraft namespace, so these are six ids
	 * such as minecraft:forest and minecraft:swamp.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"),
			new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public GreenBlood2Feature() {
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
	private static class GreenBlood2FeatureRuleTest extends RuleTest {
		static final GreenBlood2FeatureRuleTest INSTANCE = new GreenBlood2FeatureRuleTest();
		/**
		 * Because Codec.unit always decodes to INSTANCE, saving and loading the test keeps no
		 * state, and it is shared by every user.
		 */
		private static final Codec<GreenBlood2FeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<GreenBlood2FeatureRuleTest> CUSTOM_MATCH = () -> CODEC;
		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// This runs during common setup. The object registered here is the same CUSTOM_MATCH
			// that m_7319_ returns, which keeps the reported type and the registry entry in step.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:green_blood_2_match"), CUSTOM_MATCH);
		}

		private List<Block> base_blocks = null;

		/**
		 * The list is created on the first call and reused after that. A state matches when its
		 * block is one of the three entries, whatever the state's properties or the random value.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if(base_blocks == null)
			  base_blocks = List.of(Blocks.f_50072_,Blocks.f_50073_,Blocks.f_50034_);
			return base_blocks.contains(blockAt.m_60734_());
		}

		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
