// Stand-in for Minecraft's SoundSource, not the real host: only the source the mod uses.
package net.minecraft.sounds;

public enum SoundSource { MUSIC }
