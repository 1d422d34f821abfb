// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
    /** Each block's item. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final CreativeModeTab category;

    public Item(Properties properties) {
        this.category = properties.category;
    }

    /** getItemCategory */
    public CreativeModeTab m_41471_() {
        return category;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /**
     * Holds only the tab, unlike Minecraft's, which also sets stack size, durability and more.
     */
    public static class Properties {
        private CreativeModeTab category;

        /** tab */
        public Properties m_41491_(CreativeModeTab tab) {
            this.category = tab;
            return this;
        }
    }
}
