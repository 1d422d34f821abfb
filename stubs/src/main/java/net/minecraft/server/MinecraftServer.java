// Stand-in for Minecraft's MinecraftServer: the game's own server, here only holding its commands.
package net.minecraft.server;

import net.minecraft.commands.Commands;

public class MinecraftServer {
    private final Commands commands = new Commands();

    /** getCommands */
    public Commands m_129892_() {
        return commands;
    }
}
