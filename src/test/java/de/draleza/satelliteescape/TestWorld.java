/*
 * Sets up one fresh world per test: it clears state left on the shared client, starts a server on
 * an empty save, logs in a random local player at the origin, and places the control switch at x 2
 * and the antenna at x 5 on ground level. Tests then call start to begin the event from the
 * switch, advance the server with ticks, and read results through data, received, text and last.
 */
package de.draleza.satelliteescape;

import de.draleza.satelliteescape.data.ExtractionSavedData;
import de.draleza.satelliteescape.extraction.ExtractionController;
import de.draleza.satelliteescape.registry.ModBlocks;

import example.ExampleHost;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** A new server with the local player standing by a control switch and an antenna 3 blocks away. */
final class TestWorld {
    static final BlockPos CONTROL = new BlockPos(2, Level.GROUND_HEIGHT, 0);
    static final BlockPos ANTENNA = new BlockPos(5, Level.GROUND_HEIGHT, 0);
    final MinecraftServer server;
    final ServerLevel level;
    final ServerPlayer player;

    TestWorld() {
        // Minecraft is one shared instance, so the open screen, the f_92062_ flag and the sounds
        // recorded by an earlier test are reset here before the new server starts.
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(null);
        minecraft.f_91066_.f_92062_ = false;
        minecraft.m_91106_().played.clear();
        minecraft.m_91106_().playing.clear();
        server = ExampleHost.startServer(new CompoundTag());
        level = server.m_129783_();
        player = ExampleHost.login(server, UUID.randomUUID(), true);
        ExampleHost.place(level, CONTROL, ModBlocks.CONTROL_SWITCH);
        ExampleHost.place(level, ANTENNA, ModBlocks.SATELLITE_ANTENNA);
    }

    ExtractionSavedData data() {
        return ExtractionSavedData.get(server);
    }

    void start() {
        ExtractionController.tryStart(player, CONTROL);
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            ExampleHost.tick(server);
        }
    }

    static String text(String key, Object... args) {
        return Component.m_237110_(key, args).getString();
    }

    static String last(List<Component> messages) {
        // Throws on an empty list, so at least one message must have arrived.
        return messages.get(messages.size() - 1).getString();
    }

    static <T> List<T> received(ServerPlayer player, Class<T> type) {
        return player.receivedPackets.stream().filter(type::isInstance).map(type::cast).toList();
    }
}
