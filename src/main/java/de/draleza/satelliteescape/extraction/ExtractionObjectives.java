/*
 * Holds the fixed target of 50 kills that tick checks when the timer runs out and that fail
 * reports in its message.
 */
package de.draleza.satelliteescape.extraction;

public final class ExtractionObjectives
{
    public static final int REQUIRED_ZOMBIE_KILLS = 50;

    private ExtractionObjectives()
    {
    }

    public static boolean zombieKillRequirementMet(final int zombieKills)
    {
        return zombieKills >= REQUIRED_ZOMBIE_KILLS;
    }
}
