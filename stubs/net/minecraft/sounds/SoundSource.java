// Stand-in for Minecraft's SoundSource, not the real host: only the sources used here.
package net.minecraft.sounds;

public enum SoundSource { MASTER, MUSIC }
