/*
 * Carries the extraction event's state, remaining and total ticks, kill count and optional event
 * id from server to client, then passes it to the client-side handler on the main thread. encode
 * and decode must write and read the fields in the same order, because the buffer holds no field
 * names.
 */
package de.draleza.satelliteescape.network.packet;

import de.draleza.satelliteescape.client.ClientPacketHandlers;
import de.draleza.satelliteescape.extraction.EventState;

import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record ExtractionSyncPacket(EventState state, int remainingTicks, int duration, int zombieKills, @Nullable UUID eventId) {
    public static void encode(ExtractionSyncPacket packet, FriendlyByteBuf buffer) {
        // The state travels as its ordinal in one byte and is rebuilt with EventState.fromOrdinal,
        // so reordering the enum constants changes which state a given byte stands for.
        buffer.writeByte(packet.state.ordinal());
        buffer.m_130130_(packet.remainingTicks);
        buffer.m_130130_(packet.duration);
        buffer.m_130130_(packet.zombieKills);
        // A flag comes before the UUID so decode knows whether an id follows; a null eventId costs
        // only this boolean.
        buffer.writeBoolean(packet.eventId != null);
        if (packet.eventId != null) {
            buffer.m_130077_(packet.eventId);
        }
    }

    public static ExtractionSyncPacket decode(FriendlyByteBuf buffer) {
        EventState state = EventState.fromOrdinal(buffer.readUnsignedByte());
        int remaining = buffer.m_130242_();
        int duration = buffer.m_130242_();
        int zombieKills = buffer.m_130242_();
        // Reads the id only when encode wrote true for the flag, and otherwise leaves eventId
        // null.
        UUID eventId = buffer.readBoolean() ? buffer.m_130259_() : null;
        return new ExtractionSyncPacket(state, remaining, duration, zombieKills, eventId);
    }

    public static void handle(ExtractionSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Forge calls handle on the network thread, so the work is queued onto the main thread.
        // DistExecutor keeps the client-only handler class from being loaded on a dedicated
        // server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.syncExtraction(packet)));
        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
