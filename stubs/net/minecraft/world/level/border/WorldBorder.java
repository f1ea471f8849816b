// Stand-in for Minecraft's WorldBorder, not the real host: the default border round 0, 0.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public final class WorldBorder {
    private final double size = 5.9999968E7;

    public boolean m_61937_(BlockPos pos) {
        return Math.abs(pos.m_123341_() + 0.5D) < size / 2 && Math.abs(pos.m_123343_() + 0.5D) < size / 2;
    }
}
