/*
 * Exercises the server side of the extraction event through TestWorld and the test host. It covers
 * the start rules, the countdown with its once-per-second sync packets, kill counting, and the
 * three ways an event fails. It also covers late joiners, resuming after a restart and the escape
 * flag given on success. Each test builds fresh worlds, reads the event state back through
 * world.data() and checks the packets, chat and action-bar messages each player received. The
 * tests assume a duration of 4800 ticks, and the one test that shortens it is undone after each
 * test.
 */
package de.draleza.satelliteescape;

import static de.draleza.satelliteescape.TestWorld.ANTENNA;
import static de.draleza.satelliteescape.TestWorld.CONTROL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.draleza.satelliteescape.config.ServerConfig;
import de.draleza.satelliteescape.data.ExtractionSavedData;
import de.draleza.satelliteescape.data.PlayerEscapeData;
import de.draleza.satelliteescape.extraction.EventState;
import de.draleza.satelliteescape.extraction.ExtractionController;
import de.draleza.satelliteescape.extraction.ExtractionFailureReason;
import de.draleza.satelliteescape.extraction.ZombieSpawnManager;
import de.draleza.satelliteescape.network.packet.ExtractionResultPacket;
import de.draleza.satelliteescape.network.packet.ExtractionStartSoundPacket;
import de.draleza.satelliteescape.network.packet.ExtractionSyncPacket;
import de.draleza.satelliteescape.registry.ModBlocks;

import example.ExampleHost;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ExtractionEventTest {
    @AfterEach
    void restoreDuration() {
        // Clears the 20 tick duration set by the success test so the other tests see the duration
        // they assume.
        ServerConfig.EVENT_DURATION.set(null);
    }

    private static Zombie zombie(ServerLevel level) {
        Zombie zombie = new Zombie(level);
        level.m_7967_(zombie);
        return zombie;
    }

    /**
     * Fails unless exactly one result packet arrived, which also shows that an event ends only
     * once.
     */
    private static ExtractionResultPacket result(ServerPlayer player) {
        List<ExtractionResultPacket> results = TestWorld.received(player, ExtractionResultPacket.class);
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    void startIsRefusedWhileActiveAwayFromTheSwitchOrWithoutAntennaAndElseBegins() {
        TestWorld world = new TestWorld();
        // A position that is not the switch is refused with invalid_switch.
        ExtractionController.tryStart(world.player, new BlockPos(9, Level.GROUND_HEIGHT, 0));
        assertEquals(TestWorld.text("message.satelliteescape.invalid_switch"), TestWorld.last(world.player.actionBar));
        // At x 20.5 the player stands too far from the switch, which gives the same invalid_switch
        // refusal.
        world.player.m_7678_(20.5D, Level.GROUND_HEIGHT, 0.5D, 0, 0);
        world.start();
        assertEquals(TestWorld.text("message.satelliteescape.invalid_switch"), TestWorld.last(world.player.actionBar));
        world.player.m_7678_(0.5D, Level.GROUND_HEIGHT, 0.5D, 0, 0);
        // Back in range but with the antenna gone, the start fails with no_antenna and the state
        // stays IDLE.
        world.level.setBlock(ANTENNA, Blocks.AIR.defaultBlockState());
        world.start();
        assertEquals(TestWorld.text("message.satelliteescape.no_antenna"), TestWorld.last(world.player.actionBar));
        assertSame(EventState.IDLE, world.data().eventState());

        ExampleHost.place(world.level, ANTENNA, ModBlocks.SATELLITE_ANTENNA);
        // A valid start sends two chat lines, one start sound packet and an ACTIVE sync with all
        // 4800 ticks left. That sync is at index 1 because one sync arrived before the start.
        world.start();
        UUID eventId = world.data().eventId();
        assertEquals(List.of(TestWorld.text("message.satelliteescape.help_on_way"), TestWorld.text("message.satelliteescape.hold_position")),
                world.player.chat.stream().map(message -> message.getString()).toList());
        assertEquals(List.of(new ExtractionStartSoundPacket(eventId)), TestWorld.received(world.player, ExtractionStartSoundPacket.class));
        assertEquals(new ExtractionSyncPacket(EventState.ACTIVE, 4800, 4800, 0, eventId), TestWorld.received(world.player, ExtractionSyncPacket.class).get(1));
        assertEquals(ANTENNA, world.data().antennaPosition());

        // A second start while the event is active is refused and keeps the same event id.
        world.start();
        assertEquals(TestWorld.text("message.satelliteescape.already_active"), TestWorld.last(world.player.actionBar));
        assertEquals(eventId, world.data().eventId());
    }

    @Test
    void eventCountsDownSyncsEverySecondAndFailsOnMissedKillsOrBrokenAntenna() {
        TestWorld world = new TestWorld();
        world.start();
        int syncs = TestWorld.received(world.player, ExtractionSyncPacket.class).size();
        // 40 ticks take the remaining time from 4800 to 4760 and send two more syncs, one per 20
        // ticks.
        world.ticks(40);
        assertEquals(4760, world.data().remainingTicks());
        assertEquals(syncs + 2, TestWorld.received(world.player, ExtractionSyncPacket.class).size());
        // One kill, then the remaining 4760 ticks run out. 1 of 50 kills is too few, so the result
        // is KILL_TARGET_MISSED carrying the count 1.
        ExampleHost.kill(zombie(world.level), world.player);
        world.ticks(4760);
        assertSame(EventState.FAILED, world.data().eventState());
        assertEquals(new ExtractionResultPacket(false, ExtractionFailureReason.KILL_TARGET_MISSED, 1, world.data().eventId()), result(world.player));
        assertEquals(TestWorld.text("message.satelliteescape.failed.kills", 1, 50), TestWorld.last(world.player.chat));

        TestWorld broken = new TestWorld();
        broken.start();
        // The broken antenna is noticed on the very next tick.
        broken.ticks(5);
        broken.level.setBlock(ANTENNA, Blocks.AIR.defaultBlockState());
        broken.ticks(1);
        assertSame(ExtractionFailureReason.SIGNAL_DESTROYED, result(broken.player).failureReason());
        assertEquals(TestWorld.text("message.satelliteescape.failed.signal"), TestWorld.last(broken.player.chat));
    }

    @Test
    void onlyPlayerKillsOrKillCreditInTheEventDimensionWhileActiveCount() {
        TestWorld world = new TestWorld();
        // The kill before the start does not count. After the start, the direct kill and the one
        // with the player as last hurter count. The kill with no player and the Nether kill do
        // not, which gives a total of 2.
        ExampleHost.kill(zombie(world.level), world.player);
        world.start();
        ExampleHost.kill(zombie(world.level), world.player);
        Zombie credited = zombie(world.level);
        credited.setLastHurtByPlayer(world.player);
        ExampleHost.kill(credited, null);
        ExampleHost.kill(zombie(world.level), null);
        ServerLevel nether = world.server.addLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "the_nether")));
        ServerPlayer elsewhere = new ServerPlayer(nether, UUID.randomUUID());
        ExampleHost.kill(zombie(nether), elsewhere);
        assertEquals(2, world.data().zombieKills());
        // The latest sync carries the same count of 2.
        assertEquals(2, TestWorld.received(world.player, ExtractionSyncPacket.class).get(TestWorld.received(world.player, ExtractionSyncPacket.class).size() - 1).zombieKills());
    }

    @Test
    void initiatorDeathOrLogoutFailsTheEventButNotWhileTheServerStops() {
        TestWorld dying = new TestWorld();
        dying.start();
        // The initiator's death ends the event at once with INITIATOR_LOST.
        ExampleHost.kill(dying.player, null);
        assertSame(ExtractionFailureReason.INITIATOR_LOST, result(dying.player).failureReason());
        assertEquals(TestWorld.text("message.satelliteescape.failed.initiator"), TestWorld.last(dying.player.chat));

        TestWorld leaving = new TestWorld();
        // The result is read from a second player who stays online while the initiator logs out.
        ServerPlayer other = ExampleHost.login(leaving.server, UUID.randomUUID(), false);
        leaving.start();
        ExampleHost.logout(leaving.player);
        assertSame(ExtractionFailureReason.INITIATOR_LOST, result(other).failureReason());

        TestWorld stopping = new TestWorld();
        stopping.start();
        // Stopping the server must not count as losing the initiator, so the event stays ACTIVE
        // for the next start.
        ExampleHost.stopServer(stopping.server);
        assertSame(EventState.ACTIVE, stopping.data().eventState());
    }

    @Test
    void aLateJoinerGetsTheRunningState() {
        TestWorld world = new TestWorld();
        world.start();
        // After 30 ticks the new player receives exactly one sync at login, with 4800 − 30 = 4770
        // ticks left.
        world.ticks(30);
        ServerPlayer late = ExampleHost.login(world.server, UUID.randomUUID(), false);
        assertEquals(List.of(new ExtractionSyncPacket(EventState.ACTIVE, 4770, 4800, 0, world.data().eventId())),
                TestWorld.received(late, ExtractionSyncPacket.class));
    }

    @Test
    void anActiveEventResumesAfterARestartWithAGraceForItsInitiator() {
        TestWorld world = new TestWorld();
        world.start();
        // 100 ticks run, so the save holds 4700 ticks left.
        world.ticks(100);
        CompoundTag saved = ExampleHost.stopServer(world.server);

        MinecraftServer back = ExampleHost.startServer(saved);
        ExampleHost.place(back.m_129783_(), CONTROL, ModBlocks.CONTROL_SWITCH);
        // Switch and antenna are placed again in the restarted world so the resumed event still
        // finds them.
        ExampleHost.place(back.m_129783_(), ANTENNA, ModBlocks.SATELLITE_ANTENNA);
        // The initiator is offline for 599 ticks, then logs in and one tick runs. 4699 left is
        // only one below the saved 4700, so the countdown waits for the initiator.
        for (int i = 0; i < 599; i++) {
            ExampleHost.tick(back);
        }
        ExampleHost.login(back, world.player.m_20148_(), true);
        ExampleHost.tick(back);
        assertSame(EventState.ACTIVE, ExtractionSavedData.get(back).eventState());
        assertEquals(4699, ExtractionSavedData.get(back).remainingTicks());

        // Restarting again without the initiator fails the event after 601 ticks, so the wait
        // allowed lies between 599 and 601 ticks.
        MinecraftServer alone = ExampleHost.startServer(ExampleHost.stopServer(back));
        for (int i = 0; i < 601; i++) {
            ExampleHost.tick(alone);
        }
        assertSame(EventState.FAILED, ExtractionSavedData.get(alone).eventState());
    }

    @Test
    void aBrokenActiveSaveLoadsAsFailedAndLeftoverEventZombiesAreRemovedAtStart() {
        // This save holds only state, remaining ticks and id for an ACTIVE event; loading it must
        // mark the event FAILED with 0 ticks left.
        CompoundTag event = new CompoundTag();
        event.m_128405_("eventState", EventState.ACTIVE.ordinal());
        event.m_128405_("remainingTicks", 100);
        event.m_128362_("eventId", UUID.randomUUID());
        CompoundTag saved = new CompoundTag();
        saved.put("satelliteescape_event", event);

        MinecraftServer server = new MinecraftServer(saved);
        Zombie leftover = zombie(server.m_129783_());
        // Only the zombie flagged with EVENT_ZOMBIE_KEY in its persistent data is removed when the
        // server-started event is posted, and the unflagged one stays.
        leftover.getPersistentData().m_128379_(ZombieSpawnManager.EVENT_ZOMBIE_KEY, true);
        Zombie ordinary = zombie(server.m_129783_());
        ExampleHost.post(new ServerStartedEvent(server));
        assertSame(EventState.FAILED, ExtractionSavedData.get(server).eventState());
        assertEquals(0, ExtractionSavedData.get(server).remainingTicks());
        assertTrue(leftover.m_213877_());
        assertFalse(ordinary.m_213877_());
    }

    @Test
    void successMarksEveryOnlinePlayerEscapedAndACloneKeepsIt() {
        // With a 20 tick duration the end comes quickly, and the 50 kills below meet the target.
        ServerConfig.EVENT_DURATION.set(20);
        TestWorld world = new TestWorld();
        ServerPlayer other = ExampleHost.login(world.server, UUID.randomUUID(), false);
        world.start();
        for (int i = 0; i < 50; i++) {
            ExampleHost.kill(zombie(world.level), world.player);
        }
        // After 20 ticks the event succeeds, and every online player, not just the initiator, is
        // marked escaped and gets the success result.
        world.ticks(20);
        assertSame(EventState.SUCCESS, world.data().eventState());
        for (ServerPlayer player : List.of(world.player, other)) {
            assertTrue(PlayerEscapeData.hasEscaped(player));
            assertEquals(new ExtractionResultPacket(true, ExtractionFailureReason.NONE, 50, world.data().eventId()), result(player));
        }
        assertEquals(TestWorld.text("message.satelliteescape.success"), TestWorld.last(other.chat));

        // Posting PlayerEvent.Clone from the old player to a new one with the same UUID must carry
        // the escape flag over.
        ServerPlayer clone = new ServerPlayer(world.level, other.m_20148_());
        ExampleHost.post(new PlayerEvent.Clone(clone, other));
        assertTrue(PlayerEscapeData.hasEscaped(clone));
        // Lets the victory fade run out so that no later test sees it.
        world.ticks(50);
    }
}
