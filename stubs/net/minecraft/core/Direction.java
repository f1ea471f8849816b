// Stand-in for Minecraft's Direction, not the real host: only what the mod calls.
package net.minecraft.core;

public enum Direction { UP }
