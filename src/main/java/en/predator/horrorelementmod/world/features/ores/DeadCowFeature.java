/*
 * Places a single block of the DEAD_COW state in the world, but only where the existing block
 * passes a custom rule test. feature() must run first: it builds the feature instance, then a
 * configured feature named horror_element_mod:dead_cow around it, then a placed feature of the
 * same name with its position modifiers, storing each in a public static field. When the game
 * generates terrain, the overridden method first rejects levels outside generate_dimensions and
 * then leaves the rest to OreFeature. The nested rule test decides which blocks may be replaced,
 * and its type is registered during common setup.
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

public class DeadCowFeature extends OreFeature {
	@SuppressWarnings("unchecked")
	public static DeadCowFeature FEATURE = null;
	@SuppressWarnings("unchecked")
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	@SuppressWarnings("unchecked")
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		DeadCowFeature.FEATURE = new DeadCowFeature();
		// The configured holder has to be assigned before the placed one, because the next
		// statement wraps it. The OreConfiguration uses DeadCowFeatureRuleTest.INSTANCE as its
		// target test and the state m_49966_ returns for DEAD_COW, with size 1.
		DeadCowFeature.CONFIGURED_FEATURE = FeatureUtils
				.m_206488_(
						"horror_element_mod:dead_cow", DeadCowFeature.FEATURE, new OreConfiguration(DeadCowFeatureRuleTest.INSTANCE,
										HorrorElementModModBlocks.DEAD_COW.get().m_49966_(), 1));
		// The modifiers apply in list order. The count of 4 gives four positions per run,
		// InSquarePlacement spreads them across the chunk, the height range takes y between
		// anchors built from 0 and 128, and BiomeFilter drops positions whose biome does not carry
		// this feature.
		DeadCowFeature.PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:dead_cow", DeadCowFeature.CONFIGURED_FEATURE, List.of(
				CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(),
				HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(128)), BiomeFilter.m_191561_()));
		return DeadCowFeature.FEATURE;
	}

	/**
	 * This returns null until feature() has run, and after each later call to feature() it returns
	 * the newer holder.
	 */
	public static Holder<PlacedFeature> placedFeature() {
		return DeadCowFeature.PLACED_FEATURE;
	}
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"), new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * The check in the placement method compares against this one key, Level.f_46428_.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);
	public DeadCowFeature() {
		// Feature needs the configuration codec so it can read and write this feature's
		// OreConfiguration.
		super(OreConfiguration.f_67837_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		// The level key, reached through m_6018_().m_46472_(), is checked before any block is
		// touched, so a disallowed level returns false and nothing is placed.
		WorldGenLevel world = context.m_159774_();
		// Only place the feature in the allowed dimensions
		if (!generate_dimensions.contains(world.m_6018_().m_46472_())) {
			return false;
		}
		// In an allowed level the inherited ore logic runs, and it swaps in the DEAD_COW state
		// only where the rule test passes.
		return super.m_142674_(context);
	}

	/**
	 * The MOD-bus subscription lets Forge call the static init during common setup without any
	 * manual registration.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class DeadCowFeatureRuleTest extends RuleTest {
		static final DeadCowFeatureRuleTest INSTANCE = new DeadCowFeatureRuleTest();
		/**
		 * A unit codec carries no data and always decodes to INSTANCE, so every deserialized
		 * reference is the same object.
		 */
		private static final Codec<DeadCowFeatureRuleTest> CODEC = Codec.unit(() -> {
			return DeadCowFeatureRuleTest.INSTANCE;
		});
		private static final RuleTestType<DeadCowFeatureRuleTest> CUSTOM_MATCH = () -> DeadCowFeatureRuleTest.CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Registers CUSTOM_MATCH in Registry.f_122861_ under the name
			// horror_element_mod:dead_cow_match, which is the type m_7319_ hands back.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:dead_cow_match"), CUSTOM_MATCH);
		}

		/**
		 * The list stays null until the first test call, which fills it, and is reused after that.
		 */
		private List<Block> base_blocks = null;

		/**
		 * Passes only when the block from m_60734_ is one of the three listed; a Blocks.f_50034_
		 * state gives true and any other block gives false. The Random argument is not used.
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
