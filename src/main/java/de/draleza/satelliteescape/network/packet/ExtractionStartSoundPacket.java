/*
 * Tells a client to play the extraction start sound. The packet holds only the event id, written
 * and read as one UUID, and handle queues the playback onto the client's main thread.
 */
package de.draleza.satelliteescape.network.packet;

import de.draleza.satelliteescape.client.ClientPacketHandlers;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Plays the start sound on every client; the event id keeps it from playing twice. */
public record ExtractionStartSoundPacket(UUID eventId) {
    public static void encode(ExtractionStartSoundPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130077_(packet.eventId);
    }

    public static ExtractionStartSoundPacket decode(FriendlyByteBuf buffer) {
        return new ExtractionStartSoundPacket(buffer.m_130259_());
    }

    public static void handle(ExtractionStartSoundPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The whole packet is handed over, so the once-per-event check works from eventId:
        // ClientTest sends one packet twice and expects a single sound, then a new id plays again.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.playStartSound(packet)));
        context.setPacketHandled(true);
    }
}
