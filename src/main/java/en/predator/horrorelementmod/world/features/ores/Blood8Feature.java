/*
 * Generates the BLOOD_8 block as ore, replacing only states whose block appears in a fixed
 * three-block list, and only where the level's key belongs to a one-entry set. Callers invoke
 * feature() before placedFeature(). feature() makes the lone instance and derives both holders
 * from it, and until then the holders are null. A private rule test carries the replaceability
 * check. Its RuleTestType is passed to the registry on common setup under blood_8_match.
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

public class Blood8Feature extends OreFeature {

	/**
	 * Null until feature() runs; each call replaces it with a new instance, and both holders are
	 * rebuilt from that instance.
	 */
	public static Blood8Feature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new Blood8Feature();
		// Relies on FEATURE from the previous line; the configuration uses the nested test's
		// INSTANCE as target, BLOOD_8's default state as the placed block and 2 as the size.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:blood_8", FEATURE, new OreConfiguration(Blood8FeatureRuleTest.INSTANCE, HorrorElementModModBlocks.BLOOD_8.get().m_49966_(), 2));
		// Must follow CONFIGURED_FEATURE, which it wraps; modifiers are a count of 3, in-square
		// spreading, a height range from anchor 0 to anchor 20, and a biome filter.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:blood_8", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(3), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(20)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public final static Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * Keys for which placement may continue; a level whose key is absent gets no blood_8
	 * placement.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public Blood8Feature() {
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
	private static class Blood8FeatureRuleTest extends RuleTest {
		static final Blood8FeatureRuleTest INSTANCE = new Blood8FeatureRuleTest();
		/**
		 * Decoding ignores its input and always yields INSTANCE, so the codec carries no fields.
		 */
		private static final Codec<Blood8FeatureRuleTest> CODEC = Codec.unit(() -> {
			return INSTANCE;
		});
		private static final RuleTestType<Blood8FeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Runs on FMLCommonSetupEvent, delivered here through the MOD-bus subscription on this
			// class.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:blood_8_match"), CUSTOM_MATCH);
		}

		private Blood8FeatureRuleTest() {
		}

		public boolean m_7715_(BlockState blockAt, Random random) {
			// Matches on the block alone, not on the full state or the Random, and returns true
			// for any of the three listed blocks; the list is filled lazily on the first call.
			if (base_blocks == null) {
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			}
			return base_blocks.contains(blockAt.m_60734_());
		}

		private List<Block> base_blocks = null;

		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
