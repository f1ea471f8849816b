/*
 * Plays the extraction start and success sounds and runs a 50-tick fade before it opens the
 * victory screen. begin and playStartSound each remember the last event id they handled and ignore
 * a repeat of it. begin starts the fade. tick runs once per client tick, counts the fade up and
 * opens VictoryScreen when it ends, and fadeAlpha reports the current opacity while the fade runs.
 * stopSound cancels whichever sounds are still held.
 */
package de.draleza.satelliteescape.client;

import de.draleza.satelliteescape.client.gui.VictoryScreen;
import de.draleza.satelliteescape.registry.ModSounds;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundSource;

public final class ClientVictorySequence {
    /**
     * At 20 ticks a second, the fade lasts 2.5 seconds.
     */
    private static final int FADE_TICKS = 50;

    @Nullable
    private static UUID lastVictoryEvent;

    @Nullable
    private static UUID lastStartEvent;

    @Nullable
    private static SimpleSoundInstance playingVictorySound;

    @Nullable
    private static SimpleSoundInstance playingStartSound;

    private static boolean fading;

    private static int fadeTicks;

    public static void begin(UUID eventId) {
        // Ignore repeated results for the same event
        if (eventId.equals(lastVictoryEvent)) {
            return;
        }
        lastVictoryEvent = eventId;
        // This also stops a start sound that is still playing, so the victory sound replaces it
        // instead of overlapping it.
        stopSound();
        playingVictorySound = SimpleSoundInstance.m_119745_(ModSounds.EXTRACTION_SUCCESS.get());
        Minecraft.m_91087_().m_91106_().m_120367_(playingVictorySound);
        fadeTicks = 0;
        fading = true;
    }

    public static void playStartSound(UUID eventId) {
        if (eventId.equals(lastStartEvent)) {
            return;
        }
        lastStartEvent = eventId;
        forceMusicVolumeToMaximum();
        // A start sound from an earlier event is stopped before its reference is replaced, so it
        // is not left playing with no handle to stop it later.
        if (playingStartSound != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(playingStartSound);
        }
        playingStartSound = SimpleSoundInstance.m_119745_(ModSounds.EXTRACTION_START.get());
        Minecraft.m_91087_().m_91106_().m_120367_(playingStartSound);
    }

    private static void forceMusicVolumeToMaximum() {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(1.0D);
        minecraft.f_91066_.m_92169_();
    }

    public static void tick() {
        if (!fading) {
            return;
        }
        fadeTicks++;
        if (fadeTicks >= FADE_TICKS) {
            // fading is cleared before the screen opens, so fadeAlpha drops to 0 from this tick
            // on.
            fading = false;
            Minecraft.m_91087_().m_91152_(new VictoryScreen());
        }
    }

    public static int fadeAlpha() {
        // Example: at tick 25 this gives 255 × 25 / 50 = 127.5, which truncates to 127. At tick 50
        // fading is already false, so the result is 0, and Math.min keeps the value at or below
        // 255.
        return fading ? Math.min(255, (int) (255.0F * fadeTicks / FADE_TICKS)) : 0;
    }

    public static void stopSound() {
        if (playingVictorySound != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(playingVictorySound);
            // Clearing the fields after stopping makes a second call a no-op and lets
            // playStartSound see that nothing is held.
            playingVictorySound = null;
        }
        if (playingStartSound != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(playingStartSound);
            playingStartSound = null;
        }
    }

    private ClientVictorySequence() {
    }
}
