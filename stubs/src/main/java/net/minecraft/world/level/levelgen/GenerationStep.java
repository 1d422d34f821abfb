// Stand-in for Minecraft's GenerationStep: the stages of decoration.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Decoration {
        UNDERGROUND_ORES
    }
}
