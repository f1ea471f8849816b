// Stand-in for Minecraft's SoundType, not the real host: only the type the mod uses.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType f_56743_ = new SoundType();
}
