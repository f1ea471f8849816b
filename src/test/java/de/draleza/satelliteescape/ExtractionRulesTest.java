/*
 * Checks the pure rules in ExtractionMath and ExtractionObjectives with worked numbers, and the
 * fallbacks of both enum fromOrdinal decoders. It also sends every client-bound packet type
 * through ModNetwork to a connected player and compares what arrives.
 */
package de.draleza.satelliteescape;

import static de.draleza.satelliteescape.extraction.ExtractionMath.elapsedTicks;
import static de.draleza.satelliteescape.extraction.ExtractionMath.formatTimer;
import static de.draleza.satelliteescape.extraction.ExtractionMath.initialWaveDue;
import static de.draleza.satelliteescape.extraction.ExtractionMath.insideHorizontalSpawnRadius;
import static de.draleza.satelliteescape.extraction.ExtractionMath.replacementMode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.draleza.satelliteescape.extraction.EventState;
import de.draleza.satelliteescape.extraction.ExtractionFailureReason;
import de.draleza.satelliteescape.extraction.ExtractionObjectives;
import de.draleza.satelliteescape.network.ModNetwork;
import de.draleza.satelliteescape.network.packet.ExtractionResultPacket;
import de.draleza.satelliteescape.network.packet.ExtractionStartSoundPacket;
import de.draleza.satelliteescape.network.packet.ExtractionSyncPacket;
import de.draleza.satelliteescape.network.packet.OpenControlScreenPacket;

import example.ExampleHost;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class ExtractionRulesTest {
    @Test
    void elapsedTimeDecidesWavesReplacementsAndTheKillTarget() {
        // Elapsed time is duration minus remaining, kept within 0 to duration. 6000 − 5900 gives
        // 100, a remaining above the duration gives 0, and a negative remaining gives the full
        // 6000.
        assertEquals(100, elapsedTicks(5900, 6000));
        assertEquals(0, elapsedTicks(7000, 6000));
        assertEquals(6000, elapsedTicks(-5, 6000));
        // With duration 6000 the first wave is due at 600 elapsed ticks (5400 left), but not at 0,
        // 50 or 700 elapsed.
        assertFalse(initialWaveDue(6000, 6000, 100, 600));
        assertFalse(initialWaveDue(5950, 6000, 100, 600));
        assertTrue(initialWaveDue(5400, 6000, 100, 600));
        assertFalse(initialWaveDue(5300, 6000, 100, 600));
        // Replacement mode begins at 600 elapsed ticks: 599 elapsed is false and 600 is true.
        assertFalse(replacementMode(5401, 6000, 600));
        assertTrue(replacementMode(5400, 6000, 600));
        // The kill target is 50, so 49 falls short.
        assertFalse(ExtractionObjectives.zombieKillRequirementMet(49));
        assertTrue(ExtractionObjectives.zombieKillRequirementMet(50));
    }

    @Test
    void timerRoundsUpToWholeSecondsAndTheSpawnRingIncludesItsEdges() {
        // Ticks are turned into seconds rounded up, at 20 per second. 1 tick shows 00:01, 21 ticks
        // are 1.05 s shown as 00:02, and 73,200 ticks are 3660 s shown as 61:00, with minutes not
        // folded into hours. Negative ticks show 00:00.
        assertEquals("00:00", formatTimer(-3));
        assertEquals("00:01", formatTimer(1));
        assertEquals("00:02", formatTimer(21));
        assertEquals("61:00", formatTimer(73_200));
        // Distances of exactly 20 and 35 lie inside the ring from 20 to 35, and just past either
        // edge lies outside.
        assertTrue(insideHorizontalSpawnRadius(20.0D, 20, 35) && insideHorizontalSpawnRadius(35.0D, 20, 35));
        assertFalse(insideHorizontalSpawnRadius(19.99D, 20, 35) || insideHorizontalSpawnRadius(35.01D, 20, 35));
    }

    @Test
    void unknownOrdinalsDecodeAsIdleAndInitiatorLost() {
        // Unknown ordinals such as 4 and -1 decode as IDLE instead of throwing.
        assertSame(EventState.SUCCESS, EventState.fromOrdinal(3));
        assertSame(EventState.IDLE, EventState.fromOrdinal(4));
        assertSame(EventState.IDLE, EventState.fromOrdinal(-1));
        assertSame(ExtractionFailureReason.SIGNAL_DESTROYED, ExtractionFailureReason.fromOrdinal(3));
        // 255, the largest value the result packet's unsigned byte can carry, decodes as
        // INITIATOR_LOST.
        assertSame(ExtractionFailureReason.INITIATOR_LOST, ExtractionFailureReason.fromOrdinal(255));
    }

    @Test
    void everyClientPacketArrivesWithItsFieldsInOrder() {
        TestWorld world = new TestWorld();
        ServerPlayer remote = ExampleHost.login(world.server, UUID.randomUUID(), false);
        // Clearing what login delivered leaves only the packets sent below.
        remote.receivedPackets.clear();
        // The values include negative coordinates, a z of 33,000 and a null event id, and each
        // must come through unchanged.
        List<Object> packets = List.of(
                new OpenControlScreenPacket(new BlockPos(-12, -60, 33_000), new BlockPos(7, 300, -5)),
                new ExtractionSyncPacket(EventState.FAILED, 0, 72_000, 300, null),
                new ExtractionSyncPacket(EventState.ACTIVE, 4321, 4800, 9, UUID.randomUUID()),
                new ExtractionResultPacket(false, ExtractionFailureReason.SIGNAL_DESTROYED, 300, UUID.randomUUID()),
                new ExtractionStartSoundPacket(UUID.randomUUID()));
        packets.forEach(packet -> ModNetwork.sendToPlayer(remote, packet));
        // Equal lists mean every packet arrived once, in order, with all its fields equal to what
        // was sent.
        assertEquals(packets, remote.receivedPackets);
    }
}
