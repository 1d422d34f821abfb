// Stand-in for Minecraft's client. It draws nothing and has no player until one joins a world.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** player */
    public LocalPlayer f_91074_;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
