// Stand-in for Minecraft's ServerLevel, not the real host: a flat Level with entities and saved data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed, CompoundTag savedData) {
        super(dimension, seed);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(savedData);
    }

    @Override public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    /**
     * Gives one fixed difficulty for any position, unlike Minecraft, where it varies with the
     * world's difficulty, time and the chunk's inhabited time.
     */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        return !MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)) && entities.add(entity);
    }

    /** A copy of the entities not yet removed. */
    public Iterable<Entity> m_8583_() {
        entities.removeIf(Entity::m_213877_);
        return List.copyOf(entities);
    }
}
