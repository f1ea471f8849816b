/*
 * Tick arithmetic shared by the controller and the spawn manager: elapsed time, wave timing, the
 * replacement phase, timer text and the spawn-ring test.
 */
package de.draleza.satelliteescape.extraction;

import java.util.Locale;

public final class ExtractionMath
{
    private ExtractionMath()
    {
    }

    public static int elapsedTicks(final int remainingTicks, final int duration)
    {
        // Negative remaining counts as 0, and remaining above duration gives 0 rather than a
        // negative elapsed time.
        return Math.max(0, duration - Math.max(0, remainingTicks));
    }

    public static boolean initialWaveDue(
            final int remainingTicks,
            final int duration,
            final int waveInterval,
            final int initialWaveDuration)
    {
        final int elapsed = elapsedTicks(remainingTicks, duration);
        // Example with duration 6000, interval 100 and initial duration 1200: remaining 5900 gives
        // elapsed 100 and a wave, elapsed 0 never fires, and waveInterval must be nonzero or the
        // modulo throws.
        return elapsed > 0 && elapsed <= initialWaveDuration && elapsed % waveInterval == 0;
    }

    public static boolean replacementMode(final int remainingTicks, final int duration, final int initialWaveDuration)
    {
        return elapsedTicks(remainingTicks, duration) >= initialWaveDuration;
    }

    public static String formatTimer(final int remainingTicks)
    {
        // Rounds up to whole seconds: 21 ticks shows 00:02, 20 shows 00:01, and 0 or less shows
        // 00:00.
        final int totalSeconds = (Math.max(0, remainingTicks) + 19) / 20;
        return String.format(Locale.ROOT, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    public static boolean insideHorizontalSpawnRadius(final double distance, final int minimum, final int maximum)
    {
        return distance >= minimum && distance <= maximum;
    }
}
