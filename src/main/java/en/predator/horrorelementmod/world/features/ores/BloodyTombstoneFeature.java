/*
 * Scatters the BLOODY_TOMBSTONE block as single-block ore placements, replacing only states whose
 * block is in a fixed list of three, and only in levels whose key is in generate_dimensions.
 * feature() has to be called first. It creates the one instance and chains it into a configured
 * holder and then a placed holder, and placedFeature() returns the placed holder, or null before
 * that. A private rule test performs the replaceability check. Its RuleTestType is registered as
 * bloody_tombstone_match during common setup.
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

public class BloodyTombstoneFeature extends OreFeature {

	/**
	 * Null until feature() runs; a repeat call swaps in a new instance and rebuilt holders.
	 */
	public static BloodyTombstoneFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new BloodyTombstoneFeature();
		// Uses FEATURE from the line above; unlike the blood ores this configuration passes size
		// 1, with BLOODY_TOMBSTONE's default state as the placed block.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:bloody_tombstone", FEATURE, new OreConfiguration(BloodyTombstoneFeatureRuleTest.INSTANCE, HorrorElementModModBlocks.BLOODY_TOMBSTONE.get().m_49966_(), 1));
		// Built after and from CONFIGURED_FEATURE; compared with the blood ores it uses a count of
		// 4 and a height range from anchor 0 up to anchor 128, still with InSquarePlacement and
		// BiomeFilter.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:bloody_tombstone", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public final static Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * One-entry set read by the override below; an absent key means this feature places nothing in
	 * that level.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public BloodyTombstoneFeature() {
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
	private static class BloodyTombstoneFeatureRuleTest extends RuleTest {
		static final BloodyTombstoneFeatureRuleTest INSTANCE = new BloodyTombstoneFeatureRuleTest();
		/**
		 * Decoding always yields the shared INSTANCE, since the test has no fields to store.
		 */
		private static final Codec<BloodyTombstoneFeatureRuleTest> CODEC = Codec.unit(() -> {
			return INSTANCE;
		});
		private static final RuleTestType<BloodyTombstoneFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registered on FMLCommonSetupEvent through the MOD-bus subscriber annotation on this
			// class, under the id bloody_tombstone_match.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:bloody_tombstone_match"), CUSTOM_MATCH);
		}

		private BloodyTombstoneFeatureRuleTest() {
		}

		/**
		 * Checks only the block of the given state against the three listed blocks, returning true
		 * on a match; the list is built once on the first call and the Random is ignored.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null) {
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			}
			return base_blocks.contains(blockAt.m_60734_());
		}

		private List<Block> base_blocks = null;

		/**
		 * Returns the CUSTOM_MATCH passed to the registry in init, so this test reports that
		 * registered type.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
