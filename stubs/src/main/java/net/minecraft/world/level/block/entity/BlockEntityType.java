// Stand-in for Minecraft's BlockEntityType.
package net.minecraft.world.level.block.entity;

import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Keeps no factory or valid blocks, unlike Minecraft's.
 */
public class BlockEntityType<T> extends ForgeRegistryEntry<BlockEntityType<?>> {
}
