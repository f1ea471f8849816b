/*
 * Carries the outcome of an extraction event from server to client. encode writes the success
 * flag, failure reason, kill count and event id, and decode reads them back in exactly that order.
 * handle queues the result display onto the main thread, and it runs only on a client.
 */
package de.draleza.satelliteescape.network.packet;

import de.draleza.satelliteescape.client.ClientPacketHandlers;
import de.draleza.satelliteescape.extraction.ExtractionFailureReason;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * The event's outcome. The reason travels as its ordinal in one byte, like the state in
 * ExtractionSyncPacket, so both sides must share the constant order.
 */
public record ExtractionResultPacket(boolean success, ExtractionFailureReason failureReason, int zombieKills, UUID eventId) {
    public static void encode(ExtractionResultPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.success);
        // The reason goes out as a single byte and comes back unsigned as 0 to 255, so only
        // reasons with ordinals up to 255 survive the round trip.
        buffer.writeByte(packet.failureReason.ordinal());
        buffer.m_130130_(packet.zombieKills);
        buffer.m_130077_(packet.eventId);
    }

    public static ExtractionResultPacket decode(FriendlyByteBuf buffer) {
        boolean success = buffer.readBoolean();
        // fromOrdinal turns any value with no matching reason into INITIATOR_LOST, as
        // ExtractionRulesTest checks for 255, so a mismatched constant order never throws here.
        ExtractionFailureReason reason = ExtractionFailureReason.fromOrdinal(buffer.readUnsignedByte());
        int zombieKills = buffer.m_130242_();
        UUID eventId = buffer.m_130259_();
        return new ExtractionResultPacket(success, reason, zombieKills, eventId);
    }

    public static void handle(ExtractionResultPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier lets unsafeRunWhenOn skip ClientPacketHandlers entirely when this
        // does not run on a client.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.showResult(packet)));
        context.setPacketHandled(true);
    }
}
