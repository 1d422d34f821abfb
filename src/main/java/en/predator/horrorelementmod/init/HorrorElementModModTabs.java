/*
 * Creates the mod's creative tab, whose icon is a stack of the BLOOD_1 block and which shows no
 * search bar.
 */
package en.predator.horrorelementmod.init;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class HorrorElementModModTabs {
	/**
	 * Stays null until load() runs, so any code that reads the tab must run after load().
	 */
	public static CreativeModeTab TAB_HORROR_ELEMENTTAB;

	public static void load() {
		TAB_HORROR_ELEMENTTAB = new CreativeModeTab("tabhorror_elementtab") {
			@Override
			public ItemStack m_6976_() {
				return new ItemStack(HorrorElementModModBlocks.BLOOD_1.get());
			}

			@OnlyIn(Dist.CLIENT)
			public boolean hasSearchBar() {
				return false;
			}
		};
	}
}
