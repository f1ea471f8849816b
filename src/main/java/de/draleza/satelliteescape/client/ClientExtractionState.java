/*
 * Client-side copy of the extraction status. Each sync overwrites every field at once, and client
 * code reads the values through static getters. Inputs are clamped on the way in, so readers never
 * see negative ticks or kills.
 */
package de.draleza.satelliteescape.client;

import de.draleza.satelliteescape.extraction.EventState;

import java.util.UUID;

import javax.annotation.Nullable;

public final class ClientExtractionState {
    private static EventState state = EventState.IDLE;
    private static int remainingTicks;
    /**
     * Holds 4800 until the first sync arrives. Because duration is clamped to at least 1, a
     * configured 0 becomes 1, so a ratio against duration never divides by zero.
     */
    private static int duration = 4800;
    private static int zombieKills;

    @Nullable
    private static UUID eventId;

    public static void sync(EventState newState, int ticks, int configuredDuration, int kills, @Nullable UUID id) {
        state = newState;
        remainingTicks = Math.max(0, ticks);
        duration = Math.max(1, configuredDuration);
        zombieKills = Math.max(0, kills);
        // The id can be null, and it is stored as given.
        eventId = id;
    }

    public static boolean active() {
        // Only ACTIVE counts; IDLE and every other state report false.
        return state == EventState.ACTIVE;
    }

    public static int remainingTicks() {
        return remainingTicks;
    }

    public static int duration() {
        return duration;
    }

    public static int zombieKills() {
        return zombieKills;
    }

    @Nullable
    public static UUID eventId() {
        return eventId;
    }

    private ClientExtractionState() {
    }
}
