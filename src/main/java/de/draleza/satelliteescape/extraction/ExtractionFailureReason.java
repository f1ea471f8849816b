/*
 * Lists the ways an extraction can end, with NONE used for success; an out-of-range stored ordinal
 * decodes as INITIATOR_LOST.
 */
package de.draleza.satelliteescape.extraction;

public enum ExtractionFailureReason
{
    NONE,
    INITIATOR_LOST,
    KILL_TARGET_MISSED,
    SIGNAL_DESTROYED;

    public static ExtractionFailureReason fromOrdinal(final int ordinal)
    {
        final ExtractionFailureReason[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : INITIATOR_LOST;
    }
}
