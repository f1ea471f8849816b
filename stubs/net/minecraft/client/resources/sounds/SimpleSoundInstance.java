// Stand-in for Minecraft's SimpleSoundInstance, not the real host.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class SimpleSoundInstance {
    private final ResourceLocation location;

    private SimpleSoundInstance(ResourceLocation location) {
        this.location = location;
    }

    public static SimpleSoundInstance m_119745_(SoundEvent sound) { return new SimpleSoundInstance(sound.getLocation()); }
    public ResourceLocation getLocation() { return location; }
}
