// Stand-in for Minecraft's TextComponent: plain chat text.
package net.minecraft.network.chat;

public record TextComponent(String text) {
}
