// Stand-in for Minecraft's LookControl, not the real host: the stand-in turns no heads.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public final class LookControl {
    public void m_148051_(Entity entity) {
    }
}
