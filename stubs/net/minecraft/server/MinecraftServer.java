// Stand-in for Minecraft's MinecraftServer, not the real host: a flat overworld, players and saved data.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private static final long SEED = 20_120_1L;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    /** savedData is what an earlier server's save() returned, or an empty tag for a new world. */
    public MinecraftServer(CompoundTag savedData) {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, SEED, savedData));
        ServerLifecycleHooks.currentServer = this;
    }

    public ServerLevel addLevel(ResourceKey<Level> key) {
        return levels.computeIfAbsent(key, k -> new ServerLevel(this, k, SEED, new CompoundTag()));
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    @Nullable public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public PlayerList m_6846_() { return playerList; }
    public CompoundTag save() { return m_129783_().m_8895_().save(); }
}
