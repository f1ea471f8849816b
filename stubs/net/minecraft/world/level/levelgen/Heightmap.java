// Stand-in for Minecraft's Heightmap, not the real host.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    public enum Types { MOTION_BLOCKING_NO_LEAVES }

    private Heightmap() {
    }
}
