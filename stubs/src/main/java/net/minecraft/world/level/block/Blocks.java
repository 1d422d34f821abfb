// Stand-in for Minecraft's Blocks: the vanilla blocks that the mod names, and air. Materials play
// no part in the stand-in, so they all share one.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = block();
    /** BROWN_MUSHROOM */
    public static final Block f_50072_ = block();
    /** RED_MUSHROOM */
    public static final Block f_50073_ = block();
    /** GRASS */
    public static final Block f_50034_ = block();
    /** OAK_LEAVES */
    public static final Block f_50050_ = block();

    private static Block block() {
        return new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_));
    }
}
