// Stand-in for Forge's PacketDistributor, not the real host: one player, or every player on the running server.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Resolves a target to a list of players, fixed when with or noArg is called.
 */
public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player.get()));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(
            none -> List.copyOf(ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_()));
    private final Function<Supplier<T>, List<ServerPlayer>> players;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> players) {
        this.players = players;
    }

    public PacketTarget with(Supplier<T> argument) { return new PacketTarget(players.apply(argument)); }
    public PacketTarget noArg() { return with(() -> null); }

    public record PacketTarget(List<ServerPlayer> players) {
    }
}
