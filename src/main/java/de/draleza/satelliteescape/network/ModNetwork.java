/*
 * Sets up one Forge network channel, registers five packet types on it, each with a fixed
 * direction, and offers three helpers that wrap the channel's send calls. register() has to run
 * before any packet is sent, because the channel can only encode a class once that class is
 * registered. Each registration takes the next value of the shared packetId counter. The order of
 * the registerMessage calls therefore fixes each packet's numeric id, and both sides of a
 * connection must use the same order.
 */
package de.draleza.satelliteescape.network;

import de.draleza.satelliteescape.network.packet.ExtractionResultPacket;
import de.draleza.satelliteescape.network.packet.ExtractionStartSoundPacket;
import de.draleza.satelliteescape.network.packet.ExtractionSyncPacket;
import de.draleza.satelliteescape.network.packet.OpenControlScreenPacket;
import de.draleza.satelliteescape.network.packet.StartConnectionPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    /**
     * Version string exchanged during the handshake. Both acceptance predicates compare the other
     * side's value to it with equals, so "3" only connects to "3". A peer with any other string is
     * rejected.
     */
    private static final String PROTOCOL = "3";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("satelliteescape", "main"),
        () -> PROTOCOL,
        PROTOCOL::equals,
        PROTOCOL::equals
    );

    /**
     * Next id to hand out. It starts at 0 and is increased after each use, so the five
     * registrations below get ids 0 through 4 in the order written.
     */
    private static int packetId;

    private ModNetwork() {
    }

    public static void register() {
        CHANNEL.registerMessage(packetId++,
            OpenControlScreenPacket.class,
            OpenControlScreenPacket::encode,
            OpenControlScreenPacket::decode,
            OpenControlScreenPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // This is the only packet registered to travel from client to server; the other four go
        // from the server to clients.
        CHANNEL.registerMessage(packetId++,
            StartConnectionPacket.class,
            StartConnectionPacket::encode,
            StartConnectionPacket::decode,
            StartConnectionPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(packetId++,
            ExtractionSyncPacket.class,
            ExtractionSyncPacket::encode,
            ExtractionSyncPacket::decode,
            ExtractionSyncPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(packetId++,
            ExtractionResultPacket.class,
            ExtractionResultPacket::encode,
            ExtractionResultPacket::decode,
            ExtractionResultPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(packetId++,
            ExtractionStartSoundPacket.class,
            ExtractionStartSoundPacket::encode,
            ExtractionStartSoundPacket::decode,
            ExtractionStartSoundPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * Sends from the client to the server over the shared channel, which suits packets registered
     * as PLAY_TO_SERVER.
     */
    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }

    /**
     * Targets a single connected player. The lambda hands the given player to the distributor when
     * it resolves the target.
     */
    public static void sendToPlayer(ServerPlayer player, Object packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /**
     * Broadcasts the packet to every player connected to the server.
     */
    public static void sendToAll(Object packet) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), packet);
    }
}
