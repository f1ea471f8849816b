// Stand-in for Minecraft's Fluid, not the real host: a type for fluid tags only.
package net.minecraft.world.level.material;

public abstract class Fluid {
}
