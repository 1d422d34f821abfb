/*
 * Checks the mod's world generation after loading: which biomes receive which placed features in
 * the underground-ores step, and that a rule-test type named after each feature with _match
 * appended is registered. It also checks that a feature places its block only over its base block
 * and only in the f_46428_ dimension. Expected biome lists are rebuilt by reflection from each
 * feature class's GENERATE_BIOMES field and placedFeature method. Those members must therefore
 * stay public and static under those names, or the test throws.
 */
package en.predator.horrorelementmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import en.predator.horrorelementmod.world.features.ores.Blood1Feature;
import en.predator.horrorelementmod.world.features.ores.HangingCorpse1Feature;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldGenerationTest {
	private static ModLoader loaded;

	@BeforeAll
	static void load() throws Exception {
		loaded = LoadedMod.get();
	}

	private static List<ResourceLocation> modFeatures() {
		return ForgeRegistries.FEATURES.getKeys().stream().filter(key -> key.getNamespace().equals(HorrorElementModMod.MODID)).toList();
	}

	/** The placed features that name the biome, or name none, in registration order. */
	@SuppressWarnings("unchecked")
	private static List<Holder<PlacedFeature>> expectedIn(ResourceLocation biome) throws Exception {
		List<Holder<PlacedFeature>> expected = new ArrayList<>();
		// The lists are compared with equals, so the registry's key order must match the order in
		// which features were added to the biomes.
		for (ResourceLocation key : modFeatures()) {
			Class<?> feature = ForgeRegistries.FEATURES.getValue(key).getClass();
			Set<ResourceLocation> biomes = (Set<ResourceLocation>) feature.getField("GENERATE_BIOMES").get(null);
			// A null set means the feature has no biome filter and is expected in every biome.
			if (biomes == null || biomes.contains(biome))
				expected.add((Holder<PlacedFeature>) feature.getMethod("placedFeature").invoke(null));
		}
		return expected;
	}

	@Test
	void biomesReceiveTheFeaturesThatNameThem() throws Exception {
		ResourceLocation forest = new ResourceLocation("forest");
		ResourceLocation desert = new ResourceLocation("desert");
		List<Holder<PlacedFeature>> inForest = loaded.biomes.get(forest).getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES);
		List<Holder<PlacedFeature>> inDesert = loaded.biomes.get(desert).getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES);
		assertEquals(expectedIn(forest), inForest);
		assertEquals(expectedIn(desert), inDesert);
		// The forest gets all 53 features, so none excludes it; the desert gets 11, coming from
		// features with a null set or a set naming desert.
		assertEquals(53, inForest.size());
		assertEquals(11, inDesert.size());
	}

	@Test
	void ruleTestTypesAreRegisteredAtCommonSetup() {
		// For example, horror_element_mod:blood_1 becomes horror_element_mod:blood_1_match, which
		// must exist in Registry.f_122861_.
		for (ResourceLocation key : modFeatures())
			assertNotNull(Registry.f_122861_.m_7745_(new ResourceLocation(key + "_match")), key.toString());
	}

	/**
	 * Puts the given block at (3, 12, 3) in a new level of the given dimension, runs the feature
	 * there once, and returns whether it placed.
	 */
	private static boolean place(OreFeature feature, Holder<ConfiguredFeature<OreConfiguration, ?>> configured, ResourceKey<Level> dimension,
			Block there) {
		ServerLevel level = new ServerLevel(new MinecraftServer(), dimension);
		BlockPos pos = new BlockPos(3, 12, 3);
		level.m_7731_(pos, there.m_49966_(), 2);
		OreConfiguration config = configured.m_203334_().f_65378_();
		// The Random is unseeded, so for these checks to be repeatable, placement at this spot
		// must succeed or fail the same way for every draw.
		boolean placed = feature.m_142674_(new FeaturePlaceContext<>(level, pos, new Random(), config));
		// Ties the returned flag to the block actually becoming the configured state, so a feature
		// that reports success without placing fails here.
		assertEquals(placed, level.m_8055_(pos).equals(config.state()));
		return placed;
	}

	@Test
	void featuresPlaceOnlyOnTheirBaseBlocksInTheOverworld() {
		Feature<?> registered = ForgeRegistries.FEATURES.getValue(new ResourceLocation("horror_element_mod:blood_1"));
		// The registry must hold the same instance as Blood1Feature.FEATURE, not an equal copy.
		assertTrue(registered == Blood1Feature.FEATURE);
		// Blood 1 places over f_50072_ in f_46428_, but not over f_50016_, and not in f_46429_
		// even over f_50072_.
		assertTrue(place(Blood1Feature.FEATURE, Blood1Feature.CONFIGURED_FEATURE, Level.f_46428_, Blocks.f_50072_));
		assertFalse(place(Blood1Feature.FEATURE, Blood1Feature.CONFIGURED_FEATURE, Level.f_46428_, Blocks.f_50016_));
		assertFalse(place(Blood1Feature.FEATURE, Blood1Feature.CONFIGURED_FEATURE, Level.f_46429_, Blocks.f_50072_));
		// Hanging corpse 1 places over f_50050_ but not over f_50072_, so base blocks differ per
		// feature.
		assertTrue(place(HangingCorpse1Feature.FEATURE, HangingCorpse1Feature.CONFIGURED_FEATURE, Level.f_46428_, Blocks.f_50050_));
		assertFalse(place(HangingCorpse1Feature.FEATURE, HangingCorpse1Feature.CONFIGURED_FEATURE, Level.f_46428_, Blocks.f_50072_));
	}
}
