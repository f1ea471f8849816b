/*
 * Client-side handlers for four server-to-client packet types. Each method unpacks one packet and
 * passes its fields on to a screen, to ClientExtractionState or to ClientVictorySequence.
 */
package de.draleza.satelliteescape.client;

import de.draleza.satelliteescape.client.gui.ControlSwitchScreen;
import de.draleza.satelliteescape.client.gui.FailureScreen;
import de.draleza.satelliteescape.network.packet.ExtractionResultPacket;
import de.draleza.satelliteescape.network.packet.ExtractionStartSoundPacket;
import de.draleza.satelliteescape.network.packet.ExtractionSyncPacket;
import de.draleza.satelliteescape.network.packet.OpenControlScreenPacket;

import net.minecraft.client.Minecraft;

public final class ClientPacketHandlers {
    public static void openControlScreen(OpenControlScreenPacket packet) {
        // The screen gets the switch and antenna positions exactly as the server found them.
        Minecraft.m_91087_().m_91152_(new ControlSwitchScreen(packet.controlPos(), packet.antennaPos()));
    }

    public static void syncExtraction(ExtractionSyncPacket packet) {
        // Every field is replaced at once; clamping happens inside sync.
        ClientExtractionState.sync(packet.state(), packet.remainingTicks(), packet.duration(), packet.zombieKills(), packet.eventId());
    }

    public static void showResult(ExtractionResultPacket packet) {
        if (packet.success()) {
            // begin ignores an event id it has already handled, so repeated success packets don't
            // restart the fade or the sound.
            ClientVictorySequence.begin(packet.eventId());
        } else {
            // Stopping the sounds first keeps the start and victory music from playing on under
            // the failure screen.
            ClientVictorySequence.stopSound();
            Minecraft.m_91087_().m_91152_(new FailureScreen(packet.failureReason(), packet.zombieKills()));
        }
    }

    public static void playStartSound(ExtractionStartSoundPacket packet) {
        ClientVictorySequence.playStartSound(packet.eventId());
    }

    private ClientPacketHandlers() {
    }
}
