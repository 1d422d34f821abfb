/*
 * Places the block from HorrorElementModModBlocks.HANGING_CORPSE_2 into the world as an ore-style
 * feature that replaces only one kind of existing block. feature() builds the feature object,
 * wraps it in a configured feature and then in a placed feature, and stores all three in static
 * fields that placedFeature() later returns. During generation each candidate position first
 * passes the count, square, height and biome steps. The place override then rejects any dimension
 * except the one key it holds. Finally the nested rule test decides, block by block, which
 * existing states may be replaced; its type is registered during common setup.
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

public class HangingCorpse2Feature extends OreFeature {
	/**
	 * All three statics stay null until feature() runs, so placedFeature() returns null if it is
	 * called first.
	 */
	public static HangingCorpse2Feature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;
	/**
	 * The order is required: the feature instance must exist before the configured feature is
	 * built from it, and the configured holder must exist before the placed one.
	 */
	public static Feature<?> feature() {
		FEATURE = new HangingCorpse2Feature();
		// The replace target is the nested rule test, the placed state is the block's default
		// state, and 1 is the vein size.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:hanging_corpse_2", FEATURE, new OreConfiguration(HangingCorpse2FeatureRuleTest.INSTANCE, HorrorElementModModBlocks.HANGING_CORPSE_2.get().m_49966_(), 1));
		// With a count of 3, each chunk gets three attempts. Each attempt is moved to a random
		// spot in the chunk and given a height between the anchors built from 0 and 128, and the
		// biome filter drops it unless the biome keeps it.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:hanging_corpse_2", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(3), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)), BiomeFilter.m_191561_()));
		return FEATURE;
	}
	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}
	/**
	 * No namespace is given, so these six ids fall in the default minecraft namespace.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * Holds a single dimension key, which place() compares against the generating level's
	 * dimension.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);
	public HangingCorpse2Feature() {
		// Passes the configuration codec that the base feature needs.
		super(OreConfiguration.f_67837_);
	}
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Returning false places nothing, so in any other dimension the vein is skipped before the
		// base ore logic runs.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
	/**
	 * Subscribed to the mod event bus so that init runs during common setup.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class HangingCorpse2FeatureRuleTest extends RuleTest {
		static final HangingCorpse2FeatureRuleTest INSTANCE = new HangingCorpse2FeatureRuleTest();
		/**
		 * A unit codec always decodes to INSTANCE because the test carries no settings to store.
		 */
		private static final Codec<HangingCorpse2FeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<HangingCorpse2FeatureRuleTest> CUSTOM_MATCH = () -> CODEC;
		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers the type under the _match id so the rule test's codec can be looked up by
			// that name.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:hanging_corpse_2_match"), CUSTOM_MATCH);
		}
		@Override
		public boolean m_7715_(BlockState blockAt, Random random) {
			// Built lazily on the first test call and reused on every later call.
			if (base_blocks == null) {
				base_blocks = List.of(Blocks.f_50050_);
			}
			// Compares the block rather than the full state, so every state of the listed block
			// matches, while any other block returns false and stays untouched.
			return base_blocks.contains(blockAt.m_60734_());
		}
		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
		private List<Block> base_blocks = null;
	}
}
