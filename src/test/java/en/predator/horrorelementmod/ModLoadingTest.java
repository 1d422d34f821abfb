/*
 * Checks, after the mod has loaded, that the registries hold what the init classes declare. That
 * means 53 features, one block item per block under the same id, and six sound events. It also
 * covers the creative tab, which holds every item and uses the first blood block as its icon, and
 * the head render layers set at client setup. Counts only include keys in the mod's namespace.
 */
package en.predator.horrorelementmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import en.predator.horrorelementmod.init.HorrorElementModModBlocks;
import en.predator.horrorelementmod.init.HorrorElementModModSounds;
import en.predator.horrorelementmod.init.HorrorElementModModTabs;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
	@BeforeAll
	static void load() throws Exception {
		LoadedMod.get();
	}

	/**
	 * Counts the keys whose namespace equals MODID.
	 */
	private static long modEntries(IForgeRegistry<?> registry) {
		return registry.getKeys().stream().filter(key -> key.getNamespace().equals(HorrorElementModMod.MODID)).count();
	}

	@Test
	void registriesHoldTheModsEntries() {
		assertEquals(53, modEntries(ForgeRegistries.FEATURES));
		// Blocks in the registry must match the register's entries, and items must match blocks,
		// because the items class makes exactly one item per block.
		assertEquals(HorrorElementModModBlocks.REGISTRY.getEntries().size(), modEntries(ForgeRegistries.BLOCKS));
		assertEquals(modEntries(ForgeRegistries.BLOCKS), modEntries(ForgeRegistries.ITEMS));
		for (RegistryObject<Block> block : HorrorElementModModBlocks.REGISTRY.getEntries()) {
			assertSame(block.get(), ForgeRegistries.BLOCKS.getValue(block.getId()));
			// A block's item must be the entry under the block's own id, which holds because the
			// items class registers each item under the block's path.
			assertSame(block.get().m_5456_(), ForgeRegistries.ITEMS.getValue(block.getId()), block.getId().toString());
		}
		assertNotNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("horror_element_mod:light_on")));
		assertNotNull(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("horror_element_mod:broken_light")));
	}

	@Test
	void tabShowsEveryItemWithTheBloodIcon() {
		assertSame(HorrorElementModModBlocks.BLOOD_1.get().m_5456_(), HorrorElementModModTabs.TAB_HORROR_ELEMENTTAB.m_6976_().m_41720_());
		assertFalse(HorrorElementModModTabs.TAB_HORROR_ELEMENTTAB.hasSearchBar());
		// Iterates every item key, not only the mod's, so any item registered without this tab
		// fails the test.
		for (ResourceLocation key : ForgeRegistries.ITEMS.getKeys()) {
			Item item = ForgeRegistries.ITEMS.getValue(key);
			assertSame(HorrorElementModModTabs.TAB_HORROR_ELEMENTTAB, item.m_41471_(), key.toString());
		}
	}

	@Test
	void soundsAreRegisteredUnderTheirKeys() {
		assertEquals(6, modEntries(ForgeRegistries.SOUND_EVENTS));
		HorrorElementModModSounds.REGISTRY.forEach((key, sound) -> {
			assertSame(sound, ForgeRegistries.SOUND_EVENTS.getValue(key));
			// Each sound's m_11660_ location must equal the key it is registered under.
			assertEquals(key, sound.m_11660_());
		});
	}

	@Test
	void clientSetupSetsTheHeadsRenderLayers() {
		BlockState alex = HorrorElementModModBlocks.ALEX_HEAD.get().m_49966_();
		BlockState marine = HorrorElementModModBlocks.COLONIAL_MARINE_HEAD.get().m_49966_();
		// Each head renders in one layer only. A layer that no predicate accepts gives false.
		assertTrue(ItemBlockRenderTypes.canRenderInLayer(alex, RenderType.m_110463_()));
		assertFalse(ItemBlockRenderTypes.canRenderInLayer(alex, RenderType.m_110466_()));
		assertTrue(ItemBlockRenderTypes.canRenderInLayer(marine, RenderType.m_110466_()));
		assertFalse(ItemBlockRenderTypes.canRenderInLayer(marine, RenderType.m_110463_()));
	}
}
