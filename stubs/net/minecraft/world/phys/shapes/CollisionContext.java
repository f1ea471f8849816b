// Stand-in for Minecraft's CollisionContext, not the real host.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
