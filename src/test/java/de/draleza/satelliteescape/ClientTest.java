/*
 * Drives the client side through the test host. Packets sent with ModNetwork reach the client
 * handlers, and each test then checks what Minecraft renders, which screen is open and what the
 * SoundManager recorded. The tests cover the HUD during an active event, the success fade into the
 * victory screen and its two buttons, the failure screen for every reason, and start sound
 * deduplication with its effect on the music volume.
 */
package de.draleza.satelliteescape;

import static de.draleza.satelliteescape.TestWorld.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.draleza.satelliteescape.client.ClientVictorySequence;
import de.draleza.satelliteescape.client.gui.FailureScreen;
import de.draleza.satelliteescape.client.gui.VictoryScreen;
import de.draleza.satelliteescape.extraction.EventState;
import de.draleza.satelliteescape.extraction.ExtractionFailureReason;
import de.draleza.satelliteescape.network.ModNetwork;
import de.draleza.satelliteescape.network.packet.ExtractionResultPacket;
import de.draleza.satelliteescape.network.packet.ExtractionStartSoundPacket;
import de.draleza.satelliteescape.network.packet.ExtractionSyncPacket;

import example.ExampleHost;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

import org.junit.jupiter.api.Test;

class ClientTest {
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final SoundManager sounds = minecraft.m_91106_();

    /**
     * Returns the most recently played sound; it throws if nothing has played yet.
     */
    private ResourceLocation lastPlayed() {
        return sounds.played.get(sounds.played.size() - 1).getLocation();
    }

    @Test
    void hudShowsTimerObjectiveAndProgressWhileActiveAndNothingWithTheGuiHidden() {
        TestWorld world = new TestWorld();
        // 1200 remaining ticks at 20 per second make 60 seconds, shown as 01:00, with 7 kills so
        // far.
        ModNetwork.sendToPlayer(world.player, new ExtractionSyncPacket(EventState.ACTIVE, 1200, 4800, 7, UUID.randomUUID()));
        GuiGraphics frame = minecraft.render();
        assertEquals(List.of(text("hud.satelliteescape.extraction_in", "01:00"), text("hud.satelliteescape.kill_objective", 50, 7, 50)), frame.texts);
        // The 240 px box on a 427 px screen puts the bar at x 103..323, y 42; a quarter of the time is left.
        assertEquals(0xFFB83232, frame.image.getRGB(157, 43));
        // A quarter of the 220 px bar is 55 px, so the fill covers x 103 to 157 and x 159 already
        // shows the empty background colour.
        assertEquals(0xFF2B2D31, frame.image.getRGB(159, 43));

        // With f_92062_ set to true, the HUD is expected to draw no text and leave the bar pixel
        // fully transparent.
        minecraft.f_91066_.f_92062_ = true;
        frame = minecraft.render();
        assertEquals(List.of(), frame.texts);
        assertEquals(0, frame.image.getRGB(157, 43));
    }

    @Test
    void successFadesIntoTheVictoryScreenWhichScrollsAndLeavesByMainMenuOrContinue() {
        TestWorld world = new TestWorld();
        // A success result plays the success sound at once and starts the fade in
        // ClientVictorySequence.
        ExtractionResultPacket success = new ExtractionResultPacket(true, ExtractionFailureReason.NONE, 50, UUID.randomUUID());
        ModNetwork.sendToPlayer(world.player, success);
        assertEquals(new ResourceLocation(SatelliteEscapeMod.MOD_ID, "extraction_success"), lastPlayed());
        // The fade takes 50 ticks. After 25 ticks the alpha is 127, about half of 255, and the
        // rendered overlay carries the same alpha in its top byte. No screen is open at 49 ticks,
        // and the victory screen opens on tick 50.
        world.ticks(25);
        assertEquals(127, ClientVictorySequence.fadeAlpha());
        assertEquals(127, minecraft.render().image.getRGB(5, 200) >>> 24);
        world.ticks(24);
        assertNull(minecraft.screen);
        world.ticks(1);
        assertInstanceOf(VictoryScreen.class, minecraft.screen);
        // Sending the same event's result again must not replay the sound or restart the fade.
        ModNetwork.sendToPlayer(world.player, success);
        assertEquals(1, sounds.played.size());
        assertEquals(0, ClientVictorySequence.fadeAlpha());

        List<String> top = minecraft.render().texts;
        // A scroll of -2 changes the second text line, and scrolling 50 back brings exactly the
        // first frame back, so scrolling stops at the top instead of overshooting.
        minecraft.screen.m_6050_(0, 0, -2);
        assertNotEquals(top.get(1), minecraft.render().texts.get(1));
        minecraft.screen.m_6050_(0, 0, 50);
        assertEquals(top, minecraft.render().texts);

        // Both buttons are 183 px wide at y 202..226: Main Menu from x 25, Continue from x 218.
        ExampleHost.click(300, 214);
        // x 300 lies inside Continue (218 to 400), which only closes the screen.
        assertNull(minecraft.screen);
        // The screen is reopened by hand to test the other button, and the level is kept so its
        // disconnect can be checked.
        minecraft.m_91152_(new VictoryScreen());
        ClientLevel level = minecraft.f_91073_;
        // x 100 lies inside Main Menu (25 to 207). It must leave the world, drop and disconnect
        // the level, stop every playing sound and show the title screen.
        ExampleHost.click(100, 214);
        assertInstanceOf(TitleScreen.class, minecraft.screen);
        assertNull(minecraft.f_91073_);
        assertTrue(level.disconnected);
        assertTrue(sounds.playing.isEmpty());
    }

    @Test
    void failureStopsTheSoundsAndShowsEachReasonUntilContinue() {
        TestWorld world = new TestWorld();
        // Starting an event leaves exactly one sound playing, and a failure result must stop it.
        world.start();
        assertEquals(1, sounds.playing.size());
        Map<ExtractionFailureReason, String> subtitles = Map.of(
                ExtractionFailureReason.KILL_TARGET_MISSED, text("screen.satelliteescape.failure.subtitle.kills", 12, 50),
                ExtractionFailureReason.SIGNAL_DESTROYED, text("screen.satelliteescape.failure.subtitle.signal"),
                ExtractionFailureReason.INITIATOR_LOST, text("screen.satelliteescape.failure.subtitle.initiator"));
        // Each failure uses the running event id, so all three results open the failure screen.
        // Map.of gives no fixed order, so each pass must work whatever screen the previous one
        // left open.
        subtitles.forEach((reason, subtitle) -> {
            // The kills subtitle shows the 12 from this packet against the target of 50.
            ModNetwork.sendToPlayer(world.player, new ExtractionResultPacket(false, reason, 12, world.data().eventId()));
            assertInstanceOf(FailureScreen.class, minecraft.screen);
            String shown = String.join(" ", minecraft.render().texts);
            assertTrue(shown.contains(text("screen.satelliteescape.failure.title")) && shown.contains(subtitle), shown);
        });
        // The sound the start left playing is gone after the failure results.
        assertTrue(sounds.playing.isEmpty());
        // Continue is 210 px wide at y 156..184.
        ExampleHost.click(213, 170);
        // The click at x 213 falls inside the 210 px Continue button, and pressing it closes the
        // screen.
        assertNull(minecraft.screen);
    }

    @Test
    void startSoundPlaysOncePerEventAndForcesTheMusicVolumeToFull() {
        TestWorld world = new TestWorld();
        // Lowering the music volume to 0.2 first shows that the start sound raises it back to 1.0.
        minecraft.f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.2D);
        ExtractionStartSoundPacket first = new ExtractionStartSoundPacket(UUID.randomUUID());
        ModNetwork.sendToPlayer(world.player, first);
        // The same event id twice gives one recorded sound.
        ModNetwork.sendToPlayer(world.player, first);
        assertEquals(1, sounds.played.size());
        assertEquals(new ResourceLocation(SatelliteEscapeMod.MOD_ID, "extraction_start"), lastPlayed());
        assertEquals(1.0D, minecraft.f_91066_.m_246669_(SoundSource.MUSIC).get());
        // The stored copy of the volume must hold 1.0 as well, not just the live option.
        assertEquals(1.0D, minecraft.f_91066_.savedVolumes.get(SoundSource.MUSIC));

        // A new event id plays again, and the earlier sound is stopped, so only the new one is
        // playing.
        ModNetwork.sendToPlayer(world.player, new ExtractionStartSoundPacket(UUID.randomUUID()));
        assertEquals(2, sounds.played.size());
        assertEquals(List.of(sounds.played.get(1)), sounds.playing);
    }
}
