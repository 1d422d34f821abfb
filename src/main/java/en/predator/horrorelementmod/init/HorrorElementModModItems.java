package en.predator.horrorelementmod.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * One block item per block, under the block's registry name, in the mod's tab. The tab must be
 * loaded before this class is.
 */
public class HorrorElementModModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "horror_element_mod");
	static {
		for (RegistryObject<Block> block : HorrorElementModModBlocks.REGISTRY.getEntries())
			REGISTRY.register(block.getId().getPath(),
					() -> new BlockItem(block.get(), new Item.Properties().m_41491_(HorrorElementModModTabs.TAB_HORROR_ELEMENTTAB)));
	}
}
