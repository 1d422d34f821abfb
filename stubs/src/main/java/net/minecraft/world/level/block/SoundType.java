// Stand-in for Minecraft's SoundType. The stand-in plays no sound.
package net.minecraft.world.level.block;

public class SoundType {
    /** WOOD */
    public static final SoundType f_56736_ = new SoundType();
}
