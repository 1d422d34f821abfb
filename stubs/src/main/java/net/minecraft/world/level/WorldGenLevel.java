// Stand-in for Minecraft's WorldGenLevel: the level that world generation writes to.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface WorldGenLevel extends LevelAccessor {
    /** getLevel */
    ServerLevel m_6018_();
}
