// Stand-in for Minecraft's LookControl, not the real host: it remembers what the mob looks at.
package net.minecraft.world.entity.ai.control;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public final class LookControl {
    @Nullable private Entity lookAt;

    public void m_148051_(Entity entity) { lookAt = entity; }
}
