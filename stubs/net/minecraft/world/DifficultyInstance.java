// Stand-in for Minecraft's DifficultyInstance, not the real host: the stand-in world has one difficulty.
package net.minecraft.world;

public final class DifficultyInstance {
}
