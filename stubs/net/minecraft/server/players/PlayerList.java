// Stand-in for Minecraft's PlayerList, not the real host.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    /**
     * Only appends, unlike Minecraft, which also loads the player's data and announces the join.
     */
    public void placeNewPlayer(ServerPlayer player) { players.add(player); }
    public void remove(ServerPlayer player) { players.remove(player); }
    public List<ServerPlayer> m_11314_() { return players; }

    @Nullable public ServerPlayer m_11259_(UUID id) {
        return players.stream().filter(player -> player.m_20148_().equals(id)).findFirst().orElse(null);
    }

    public void m_240416_(Component message, boolean onActionBar) {
        players.forEach(player -> player.m_5661_(message, onActionBar));
    }
}
