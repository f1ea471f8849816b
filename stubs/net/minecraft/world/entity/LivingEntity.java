// Stand-in for Minecraft's LivingEntity, not the real host: only what the mod and the stand-in call.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private boolean dead;
    @Nullable private Player lastHurtByPlayer;

    protected LivingEntity(Level level) {
        super(level);
    }

    @Override public boolean m_6084_() { return super.m_6084_() && !dead; }
    public void kill() { dead = true; }
    public void setLastHurtByPlayer(@Nullable Player player) { lastHurtByPlayer = player; }
    @Nullable public LivingEntity m_21232_() { return lastHurtByPlayer; }
}
