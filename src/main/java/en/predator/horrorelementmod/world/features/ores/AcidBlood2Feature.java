/*
 * Defines an ore feature that places the ACID_BLOOD_2 block in veins of size 2, replacing only
 * blocks accepted by a nested rule test, and only in the single dimension held in
 * generate_dimensions. feature() must be called first: it creates the feature and fills the
 * configured and placed holders, and until then placedFeature() returns null. The nested rule test
 * registers its own type during common setup, so that type exists before world generation reads
 * the configuration.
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

public class AcidBlood2Feature extends OreFeature {
	/**
	 * Set only by feature(); the configured feature built there refers to this same instance.
	 */
	public static AcidBlood2Feature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new AcidBlood2Feature();
		// Pairs this feature with the nested rule test, the default state of ACID_BLOOD_2 and a
		// vein size of 2. The same id string names the placed feature below.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("horror_element_mod:acid_blood_2", FEATURE,
				new OreConfiguration(AcidBlood2FeatureRuleTest.INSTANCE, HorrorElementModModBlocks.ACID_BLOOD_2.get().m_49966_(), 2));
		// Placement modifiers in order: a count of 1, InSquarePlacement, a height range built from
		// anchors 0 and 20, then BiomeFilter.
		PLACED_FEATURE = PlacementUtils.m_206509_("horror_element_mod:acid_blood_2", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(1), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(20)),
						BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	/**
	 * Six biome ids given without a namespace, so ResourceLocation puts them in the minecraft
	 * namespace.
	 */
	public static final Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("bamboo_jungle"),
			new ResourceLocation("dark_forest"), new ResourceLocation("sparse_jungle"), new ResourceLocation("jungle"), new ResourceLocation("swamp"));
	/**
	 * Holds one dimension key per instance; m_142674_ checks each placement against it.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public AcidBlood2Feature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Returns false at once when the level's dimension key is not in generate_dimensions;
	 * otherwise OreFeature does the placement. For example, a chunk in any other dimension returns
	 * false before any block is looked at.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}

	/**
	 * Stateless singleton matcher. Its unit codec always decodes to INSTANCE, and CUSTOM_MATCH is
	 * a RuleTestType that just returns that codec.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class AcidBlood2FeatureRuleTest extends RuleTest {
		static final AcidBlood2FeatureRuleTest INSTANCE = new AcidBlood2FeatureRuleTest();
		private static final Codec<AcidBlood2FeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<AcidBlood2FeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event) {
			// Runs on the mod bus through the class annotation and registers the match type under
			// horror_element_mod:acid_blood_2_match.
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("horror_element_mod:acid_blood_2_match"), CUSTOM_MATCH);
		}

		/**
		 * Built on the first call to m_7715_ and reused on every later call by the shared
		 * INSTANCE.
		 */
		private List<Block> base_blocks = null;

		/**
		 * Matches when the block of the given state is one of the three listed Blocks constants.
		 * The Random argument is not used, so the result depends only on the block.
		 */
		public boolean m_7715_(BlockState blockAt, Random random) {
			if (base_blocks == null)
				base_blocks = List.of(Blocks.f_50072_, Blocks.f_50073_, Blocks.f_50034_);
			return base_blocks.contains(blockAt.m_60734_());
		}

		/**
		 * Returns the registered type, which ties this rule to its unit codec.
		 */
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}
