// Stand-in for Forge's SimpleChannel: a named channel with its protocol version checks and its
// message types by id. No packets are sent.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    public final ResourceLocation name;
    public final Supplier<String> networkProtocolVersion;
    public final Predicate<String> clientAcceptedVersions;
    public final Predicate<String> serverAcceptedVersions;
    private final Map<Class<?>, Integer> messageIds = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions,
            Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.networkProtocolVersion = networkProtocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        messageIds.put(messageType, index);
    }

    /** Host side: the id a message type was registered under. */
    public Integer messageId(Class<?> messageType) {
        return messageIds.get(messageType);
    }
}
