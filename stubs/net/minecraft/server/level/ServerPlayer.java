// Stand-in for Minecraft's ServerPlayer, not the real host: it keeps the packets sent to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<Object> receivedPackets = new ArrayList<>();

    public ServerPlayer(ServerLevel level, UUID id) {
        super(level);
        setUUID(id);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
}
