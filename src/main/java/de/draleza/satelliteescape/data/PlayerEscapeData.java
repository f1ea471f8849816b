/*
 * Keeps an escaped flag in each player's persistent Forge data under one namespaced key. copy
 * carries the flag from an old player object to its clone, so it survives respawn.
 */
package de.draleza.satelliteescape.data;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** Persistent server-side marker for players who have escaped. */
public final class PlayerEscapeData {
    public static final String ESCAPED_KEY = "satelliteescape:escaped";

    public static void markEscaped(ServerPlayer player) {
        player.getPersistentData().m_128379_(ESCAPED_KEY, true);
    }

    public static boolean hasEscaped(Player player) {
        return player.getPersistentData().m_128471_(ESCAPED_KEY);
    }

    public static void copy(Player original, Player clone) {
        if (hasEscaped(original)) clone.getPersistentData().m_128379_(ESCAPED_KEY, true);
    }

    private PlayerEscapeData() {
    }
}
