/*
 * Lists the four extraction event states and maps a stored ordinal back to a state, falling back
 * to IDLE when it is out of range.
 */
package de.draleza.satelliteescape.extraction;

public enum EventState
{
    IDLE,
    ACTIVE,
    FAILED,
    SUCCESS;

    public static EventState fromOrdinal(final int ordinal)
    {
        final EventState[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : IDLE;
    }
}
