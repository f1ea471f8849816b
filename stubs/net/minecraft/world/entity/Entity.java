// Stand-in for Minecraft's Entity, not the real host: only what the mod and the stand-in call.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private UUID uuid = UUID.randomUUID();
    private Level level;
    private double x;
    private double y;
    private double z;
    private boolean removed;
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(Level level) {
        this.level = level;
    }

    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public void m_146870_() { removed = true; }
    /** Forge's per-entity data. */
    public CompoundTag getPersistentData() { return persistentData; }

    /**
     * Yaw and pitch are ignored here, unlike Minecraft, which stores them as the entity's
     * rotation.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
