// Stand-in for Forge's NetworkEvent. The stand-in sends no packets.
package net.minecraftforge.network;

public class NetworkEvent {
    /** What a message handler is told about the message it got. */
    public static class Context {
    }
}
