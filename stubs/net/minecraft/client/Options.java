// Stand-in for Minecraft's Options, not the real host: save() keeps the volumes in a map instead of options.txt.
package net.minecraft.client;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundSource;

public class Options {
    public boolean f_92062_;
    public final Map<SoundSource, Double> savedVolumes = new EnumMap<>(SoundSource.class);
    private final Map<SoundSource, OptionInstance<Double>> volumes = new EnumMap<>(SoundSource.class);

    public OptionInstance<Double> m_246669_(SoundSource source) {
        return volumes.computeIfAbsent(source, key -> new OptionInstance<>(1.0D));
    }

    public void m_92169_() {
        volumes.forEach((source, volume) -> savedVolumes.put(source, volume.get()));
    }
}
