// Stand-in for Minecraft's PathNavigation, not the real host: it remembers what the mob walks to.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public final class PathNavigation {
    @Nullable private Entity target;

    public boolean m_5624_(Entity target, double speed) {
        this.target = target;
        return true;
    }

    @Nullable public Entity getTarget() { return target; }
}
