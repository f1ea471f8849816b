// Stand-in for Minecraft's SoundManager, not the real host: it records what plays and stops, and plays nothing.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public final List<SimpleSoundInstance> played = new ArrayList<>();
    public final List<SimpleSoundInstance> playing = new ArrayList<>();

    public void m_120367_(SimpleSoundInstance sound) {
        played.add(sound);
        playing.add(sound);
    }

    public void m_120399_(SimpleSoundInstance sound) { playing.remove(sound); }
}
