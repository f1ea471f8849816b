/*
 * Asks a client to open the control screen for a switch and its antenna. The two positions are
 * written control first, then antenna, and handle queues the screen opening on the client's main
 * thread.
 */
package de.draleza.satelliteescape.network.packet;

import de.draleza.satelliteescape.client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Tells the using player's client to open the control screen for this switch and antenna. */
public record OpenControlScreenPacket(BlockPos controlPos, BlockPos antennaPos) {
    public static void encode(OpenControlScreenPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.controlPos);
        buffer.m_130064_(packet.antennaPos);
    }

    public static OpenControlScreenPacket decode(FriendlyByteBuf buffer) {
        // Both fields are BlockPos, so reading them out of encode's order would swap them silently
        // rather than fail.
        BlockPos controlPos = buffer.m_130135_();
        BlockPos antennaPos = buffer.m_130135_();
        return new OpenControlScreenPacket(controlPos, antennaPos);
    }

    public static void handle(OpenControlScreenPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.openControlScreen(packet)));
        context.setPacketHandled(true);
    }
}
