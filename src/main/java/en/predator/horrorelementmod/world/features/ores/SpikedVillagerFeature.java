/*
 * Generates the spiked villager block in single-block veins, configured and placed through static
 * holders that feature() builds in sequence and placedFeature() later returns. The placement
 * override stops generation outside the level key stored in generate_dimensions, and otherwise
 * defers to OreFeature. A nested rule test restricts replacement to one base block and registers
 * its type on the mod bus during common setup. Before feature() has run, every static holder is
 * null.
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

public class SpikedVillagerFeature extends OreFeature {
	public static SpikedVillagerFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * Every call creates a new feature and replaces all three statics, so only holders from the
	 * latest call remain reachable.
	 */
	public static Feature<?> feature() {
		FEATURE = new SpikedVillagerFeature();
		// Uses the shared rule test, the spiked villager block's state from m_49966_ and a vein
		// size of 1; the block holder's get() is read at this point.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:spiked_villager", FEATURE,
				new OreConfiguration(SpikedVillagerFeatureRuleTest.INSTANCE, HorrorElementModModBlocks.SPIKED_VILLAGER.get().m_49966_(), 1));
		// Order matters: three counted positions, each spread inside the chunk square, lifted to a
		// height between the anchors for 0 and 128, and finally filtered by biome.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:spiked_villager", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_((int) (3)), InSquarePlacement.m_191715_(),
						HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_((int) (0)), VerticalAnchor.m_158922_((int) (128))),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		// Null unless feature() ran earlier.
		return PLACED_FEATURE;
	}

	/**
	 * Bare ids default to the minecraft namespace, so "swamp" stands for minecraft:swamp.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"),
			new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"),
			new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"),
			new ResourceLocation("swamp"));
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public SpikedVillagerFeature() {
		super(OreConfiguration.f_67837_);
	}

	// Only generates in the listed dimensions
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Any level whose key is missing from the set returns false before the parent can place
		// anything.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		// In the allowed dimension the parent's ore placement runs and checks each candidate block
		// with the rule test.
		return super.m_142674_(context);
	}

	/**
	 * Listening on the mod bus delivers the common setup event to init; INSTANCE is the only
	 * instance used for matching.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class SpikedVillagerFeatureRuleTest extends RuleTest {
		static final SpikedVillagerFeatureRuleTest INSTANCE = new SpikedVillagerFeatureRuleTest();
		/**
		 * The unit codec holds no fields, so every decode gives back INSTANCE.
		 */
		private static final Codec<SpikedVillagerFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<SpikedVillagerFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers CUSTOM_MATCH under horror_element_mod:spiked_villager_match so the type
			// m_7319_ reports has a registry id.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:spiked_villager_match"), CUSTOM_MATCH);
		}

		/**
		 * Created lazily on the first match and reused for all later matches through the shared
		 * INSTANCE.
		 */
		private List<Block> base_blocks = null;

		// Only the listed base blocks can be replaced
		public boolean m_7715_(BlockState blockstate, Random random) {
			// The list holds a single block, so only that block can ever be replaced.
			if (base_blocks == null)
				base_blocks = List.of(Blocks.f_50050_);
			// Checks the state's block, so all states of the listed block pass regardless of their
			// properties.
			return base_blocks.contains(blockstate.m_60734_());
		}

		protected RuleTestType<?> m_7319_() {
			// Links this rule test to the registered type and its codec.
			return CUSTOM_MATCH;
		}
	}
}
