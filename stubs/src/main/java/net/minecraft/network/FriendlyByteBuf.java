// Stand-in for Minecraft's FriendlyByteBuf, the packet buffer. The stand-in sends no packets.
package net.minecraft.network;

public class FriendlyByteBuf {
}
