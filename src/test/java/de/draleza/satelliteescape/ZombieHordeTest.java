/*
 * Tests the horde of event zombies started from the control switch: timed waves during the opening
 * phase, replacement of killed zombies up to a cap afterwards, removal when the event ends, and
 * the effect of changed server settings. Each test builds its own TestWorld, sets any config
 * values before that, then advances ticks and counts the zombies that carry the event key.
 */
package de.draleza.satelliteescape;

import static de.draleza.satelliteescape.TestWorld.ANTENNA;
import static de.draleza.satelliteescape.TestWorld.CONTROL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.draleza.satelliteescape.config.ServerConfig;
import de.draleza.satelliteescape.extraction.EventState;
import de.draleza.satelliteescape.extraction.ZombieSpawnManager;
import de.draleza.satelliteescape.registry.ModBlocks;

import example.ExampleHost;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZombieHordeTest {
    @AfterEach
    void restoreSettings() {
        // Every setting a test here changes is listed, because the config values are static and
        // would otherwise carry into later tests.
        for (ForgeConfigSpec.IntValue value : List.of(ServerConfig.EVENT_DURATION, ServerConfig.ANTENNA_DETECTION_RADIUS,
                ServerConfig.MINIMUM_ZOMBIE_SPAWN_DISTANCE, ServerConfig.MAXIMUM_ZOMBIE_SPAWN_DISTANCE, ServerConfig.MAXIMUM_EVENT_ZOMBIES,
                ServerConfig.INITIAL_WAVE_INTERVAL, ServerConfig.INITIAL_WAVE_DURATION, ServerConfig.ZOMBIES_PER_INITIAL_WAVE)) {
            value.set(null);
        }
    }

    private static int alive(TestWorld world) {
        return ExampleHost.eventZombies(world.level).size();
    }

    private static void assertOnRing(TestWorld world, double minimum, double maximum) {
        for (Zombie zombie : ExampleHost.eventZombies(world.level)) {
            // Distance is measured in x and z only; height is checked on its own as ground level.
            double distance = Math.hypot(zombie.m_20185_() - world.player.m_20185_(), zombie.m_20189_() - world.player.m_20189_());
            assertTrue(distance >= minimum && distance <= maximum, "distance " + distance);
            assertEquals(Level.GROUND_HEIGHT, zombie.m_20186_());
            assertEquals(world.player.m_20148_(), zombie.getPersistentData().m_128342_(ZombieSpawnManager.INITIATOR_KEY));
            // Both the mob's target and its navigator's target must be the initiator.
            assertSame(world.player, zombie.m_5448_());
            assertSame(world.player, zombie.m_21573_().getTarget());
            assertEquals(128.0D, zombie.m_21051_(Attributes.f_22277_).getBaseValue());
        }
    }

    @Test
    void wavesComeEveryTwentySecondsOfTheFirstMinuteOnARingRoundTheInitiator() {
        TestWorld world = new TestWorld();
        world.start();
        // 400 ticks is 20 seconds at 20 ticks a second, so no wave has come yet; the first arrives
        // on tick 401.
        world.ticks(400);
        assertEquals(0, alive(world));
        world.ticks(1);
        assertEquals(15, alive(world));
        assertOnRing(world, 20, 35);
        // Ticks 402 to 1201 bring two more waves of 15, at 801 and 1201, for 3 × 15 = 45.
        world.ticks(800);
        assertEquals(45, alive(world));
        // No wave follows the third, so the count stays at 45.
        world.ticks(400);
        assertEquals(45, alive(world));
    }

    @Test
    void onlyDeathsAfterTheWavePhaseAreReplacedUpToTheCapAndAllGoWhenTheEventEnds() {
        ServerConfig.MAXIMUM_EVENT_ZOMBIES.set(20);
        TestWorld world = new TestWorld();
        world.start();
        world.ticks(401);
        // Five of the first wave's 15 die while the wave phase is still running.
        ExampleHost.eventZombies(world.level).subList(0, 5).forEach(zombie -> ExampleHost.kill(zombie, world.player));
        world.ticks(1);
        // Deaths during the wave phase are not replaced, so 15 − 5 = 10 remain.
        assertEquals(10, alive(world));
        world.ticks(399);
        // The second wave would take 10 to 25, but the cap of 20 stops it at 20.
        assertEquals(20, alive(world));
        world.ticks(400);
        assertEquals(20, alive(world));
        ExampleHost.eventZombies(world.level).subList(0, 3).forEach(zombie -> ExampleHost.kill(zombie, world.player));
        world.ticks(1);
        // After the last wave the three deaths are refilled within one tick, back to the cap.
        assertEquals(20, alive(world));

        // Removing the antenna ends the event, and the next tick clears every event zombie.
        world.level.setBlock(ANTENNA, Blocks.AIR.defaultBlockState());
        world.ticks(1);
        assertEquals(0, alive(world));
        // One saved in a chunk that was not loaded then stays out when the chunk loads.
        Zombie unloaded = new Zombie(world.level);
        unloaded.getPersistentData().m_128379_(ZombieSpawnManager.EVENT_ZOMBIE_KEY, true);
        assertFalse(world.level.m_7967_(unloaded));
        assertEquals(0, alive(world));
    }

    @Test
    void changedSettingsChangeRadiusDurationAndWaves() {
        ServerConfig.ANTENNA_DETECTION_RADIUS.set(8);
        ServerConfig.EVENT_DURATION.set(100);
        ServerConfig.INITIAL_WAVE_INTERVAL.set(20);
        ServerConfig.INITIAL_WAVE_DURATION.set(40);
        ServerConfig.ZOMBIES_PER_INITIAL_WAVE.set(2);
        ServerConfig.MINIMUM_ZOMBIE_SPAWN_DISTANCE.set(8);
        ServerConfig.MAXIMUM_ZOMBIE_SPAWN_DISTANCE.set(9);
        TestWorld world = new TestWorld();
        world.level.setBlock(ANTENNA, Blocks.AIR.defaultBlockState());
        // The new antenna at x 10 is 8 blocks from the switch at x 2, inside the detection radius
        // set to 8.
        ExampleHost.place(world.level, new BlockPos(10, CONTROL.m_123342_(), 0), ModBlocks.SATELLITE_ANTENNA);
        world.start();
        assertEquals(100, world.data().remainingTicks());
        world.ticks(21);
        assertEquals(2, alive(world));
        // Waves at ticks 21 and 41 give 2 × 2 = 4; a third at tick 61 would fall past the 40-tick
        // wave phase.
        world.ticks(40);
        assertEquals(4, alive(world));
        assertOnRing(world, 8, 9);
        // After 21 + 40 + 38 = 99 ticks the event still runs; the 100th tick uses up its duration
        // and it fails.
        world.ticks(38);
        assertSame(EventState.ACTIVE, world.data().eventState());
        world.ticks(1);
        assertSame(EventState.FAILED, world.data().eventState());
    }
}
