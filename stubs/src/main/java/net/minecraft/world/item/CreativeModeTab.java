// Stand-in for Minecraft's CreativeModeTab (with Forge's hasSearchBar).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public abstract class CreativeModeTab {
    /** Every tab, in the order they were made. */
    public static final List<CreativeModeTab> TABS = new ArrayList<>();

    private final String label;

    public CreativeModeTab(String label) {
        this.label = label;
        TABS.add(this);
    }

    public String getLabel() {
        return label;
    }

    /** makeIcon */
    public abstract ItemStack m_6976_();

    /** Forge: whether the tab shows a search box. Only the game's own search tab does. */
    public boolean hasSearchBar() {
        return false;
    }
}
