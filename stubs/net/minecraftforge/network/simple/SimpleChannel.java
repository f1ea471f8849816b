// Stand-in for Forge's SimpleChannel, not the real host: every packet is encoded and decoded again before its handler runs.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Registers each packet class once under its own id and delivers packets in-process, throwing if
 * the decoder leaves bytes unread or a handler never marks its packet handled.
 */
public class SimpleChannel {
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();

    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        Message<M> message = new Message<>(id, encoder, decoder, handler, direction);
        if (byId.putIfAbsent(id, message) != null || byClass.putIfAbsent(type, message) != null) {
            throw new IllegalStateException("Packet " + type.getName() + " or id " + id + " registered twice");
        }
    }

    /** Runs on the server as sent by the local client's player. */
    public void sendToServer(Object packet) {
        deliver(packet, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().player, true);
    }

    /** Every target keeps what reached it; the local client's player also has it handled. */
    public void send(PacketDistributor.PacketTarget target, Object packet) {
        for (ServerPlayer player : target.players()) {
            // A target other than the local client's player only records the decoded packet, and
            // no handler runs for it, where Forge would run the handler on that player's client.
            player.receivedPackets.add(deliver(packet, NetworkDirection.PLAY_TO_CLIENT, null, player == Minecraft.m_91087_().player));
        }
    }

    @SuppressWarnings("unchecked")
    private Object deliver(Object packet, NetworkDirection direction, @Nullable ServerPlayer sender, boolean handle) {
        Message<Object> sent = (Message<Object>) byClass.get(packet.getClass());
        if (sent == null || sent.direction.filter(allowed -> allowed != direction).isPresent()) {
            throw new IllegalStateException(packet.getClass().getName() + " is not registered for " + direction);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeByte(sent.id);
        sent.encoder.accept(packet, buffer);

        Message<Object> received = (Message<Object>) byId.get((int) buffer.readUnsignedByte());
        Object decoded = received.decoder.apply(buffer);
        if (buffer.readableBytes() != 0) {
            throw new IllegalStateException(buffer.readableBytes() + " bytes left after decoding " + decoded);
        }
        if (handle) {
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            received.handler.accept(decoded, () -> context);
            if (!context.getPacketHandled()) {
                throw new IllegalStateException(decoded + " was not handled");
            }
        }
        return decoded;
    }
}
