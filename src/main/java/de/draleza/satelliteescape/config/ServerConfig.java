/*
 * Builds a Forge config spec that holds the extraction tuning values in one section named
 * "extraction". Each value is an integer with a default and an inclusive range. The static
 * initializer assigns every IntValue handle before building SPEC; the handles give loaded values
 * only once SPEC is registered with Forge and its file is read.
 */
package de.draleza.satelliteescape.config;

import net.minecraftforge.common.ForgeConfigSpec;

/** Server-authoritative event tuning. */
public final class ServerConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue EVENT_DURATION;
    public static final ForgeConfigSpec.IntValue ANTENNA_DETECTION_RADIUS;
    public static final ForgeConfigSpec.IntValue MINIMUM_ZOMBIE_SPAWN_DISTANCE;
    public static final ForgeConfigSpec.IntValue MAXIMUM_ZOMBIE_SPAWN_DISTANCE;
    public static final ForgeConfigSpec.IntValue MAXIMUM_EVENT_ZOMBIES;
    public static final ForgeConfigSpec.IntValue INITIAL_WAVE_INTERVAL;
    public static final ForgeConfigSpec.IntValue INITIAL_WAVE_DURATION;
    public static final ForgeConfigSpec.IntValue ZOMBIES_PER_INITIAL_WAVE;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // push opens the section and the pop at the end closes it, so every define between them
        // lands inside it.
        builder.comment("Satellite Escape server-authoritative extraction settings")
                .push("extraction");
        EVENT_DURATION = builder.comment("Event duration in ticks (4800 ticks = 4 minutes).")
                .defineInRange("eventDurationTicks", 4_800, 20, 72_000);
        ANTENNA_DETECTION_RADIUS = builder.comment("Maximum Euclidean block distance between switch and antenna.")
                .defineInRange("antennaDetectionRadius", 5, 1, 32);
        MINIMUM_ZOMBIE_SPAWN_DISTANCE = builder.comment("Minimum horizontal spawn distance from the initiator.")
                .defineInRange("minimumZombieSpawnDistance", 20, 8, 128);
        // Each bound is checked on its own, independent of the minimum spawn distance's value.
        MAXIMUM_ZOMBIE_SPAWN_DISTANCE = builder.comment("Maximum horizontal spawn distance from the initiator.")
                .defineInRange("maximumZombieSpawnDistance", 35, 9, 192);
        MAXIMUM_EVENT_ZOMBIES = builder.comment("Hard cap for simultaneously loaded extraction zombies.")
                .defineInRange("maximumEventZombies", 120, 1, 500);
        // Ticks convert at 20 per second, so the defaults mean a wave every 20 seconds while the
        // first 1200 ticks run.
        INITIAL_WAVE_INTERVAL = builder.comment("Ticks between the initial timed waves (400 ticks = 20 seconds).")
                .defineInRange("initialWaveInterval", 400, 20, 7_200);
        INITIAL_WAVE_DURATION = builder.comment("How long timed waves run (1200 ticks = first minute).")
                .defineInRange("initialWaveDuration", 1_200, 20, 7_200);
        ZOMBIES_PER_INITIAL_WAVE = builder.comment("Zombies spawned in each initial timed wave.")
                .defineInRange("zombiesPerInitialWave", 15, 1, 100);
        builder.pop();
        // The IntValue handles assigned above are tied to this built spec and read their values
        // through it.
        SPEC = builder.build();
    }

    private ServerConfig() {
    }
}
