// Stand-in for Minecraft's ServerLevel: a level run by a server, with its day time.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private long dayTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    /** setDayTime */
    public void m_8615_(long time) {
        this.dayTime = time;
    }

    /** getDayTime */
    public long m_46468_() {
        return dayTime;
    }

    /** getServer */
    public MinecraftServer m_142572_() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }
}
