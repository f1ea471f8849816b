/*
 * Client-to-server request to start the extraction event. It carries only the switch position, and
 * handle passes it, with the sending player, to ExtractionController.tryStart on the server
 * thread.
 */
package de.draleza.satelliteescape.network.packet;

import de.draleza.satelliteescape.extraction.ExtractionController;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Sent by the control screen's Start button; the server starts the event for the sender. */
public record StartConnectionPacket(BlockPos controlPos) {
    public static void encode(StartConnectionPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.controlPos);
    }

    public static StartConnectionPacket decode(FriendlyByteBuf buffer) {
        return new StartConnectionPacket(buffer.m_130135_());
    }

    public static void handle(StartConnectionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // Without a sending player there is no one to start the event for, so the request is
            // dropped with no reply. tryStart itself refuses a wrong position or a player too far
            // away, as ExtractionEventTest shows.
            ServerPlayer sender = context.getSender();
            if (sender != null) {
                ExtractionController.tryStart(sender, packet.controlPos);
            }
        });
        context.setPacketHandled(true);
    }
}
