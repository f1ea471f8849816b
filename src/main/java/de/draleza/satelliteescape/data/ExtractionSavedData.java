/*
 * Persists the single world-wide extraction event through Minecraft's SavedData storage. It holds
 * the state, initiator and event ids, remaining ticks, kill count, switch and antenna positions,
 * and the dimension id. get fetches or creates it in one server level's data storage. load reads
 * the NBT keys back, and the save method writes the same keys. Every mutator marks the data dirty
 * so the next save writes the change.
 */
package de.draleza.satelliteescape.data;

import de.draleza.satelliteescape.extraction.EventState;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/** Durable server state for the single global extraction event. */
public final class ExtractionSavedData extends SavedData {
    private static final String DATA_NAME = "satelliteescape_event";

    private EventState eventState = EventState.IDLE;
    @Nullable private UUID initiatorUUID;
    @Nullable private UUID eventId;
    private int remainingTicks;
    private int zombieKills;
    private BlockPos controlSwitchPosition = BlockPos.f_121853_;
    private BlockPos antennaPosition = BlockPos.f_121853_;
    private String dimension = Level.f_46428_.m_135782_().toString();

    public static ExtractionSavedData get(MinecraftServer server) {
        // Reads the named entry through load when it exists, otherwise creates a fresh IDLE
        // instance with the no-argument constructor.
        return server.m_129783_().m_8895_().m_164861_(
                ExtractionSavedData::load, ExtractionSavedData::new, DATA_NAME);
    }

    public static ExtractionSavedData load(CompoundTag tag) {
        ExtractionSavedData data = new ExtractionSavedData();
        // The state is stored by ordinal, so reordering the EventState constants changes how
        // existing saves are read.
        data.eventState = EventState.fromOrdinal(tag.m_128451_("eventState"));
        if (tag.m_128403_("initiatorUUID")) data.initiatorUUID = tag.m_128342_("initiatorUUID");
        if (tag.m_128403_("eventId")) data.eventId = tag.m_128342_("eventId");
        // Negative stored counters are clamped to zero.
        data.remainingTicks = Math.max(0, tag.m_128451_("remainingTicks"));
        data.zombieKills = Math.max(0, tag.m_128451_("zombieKills"));
        data.controlSwitchPosition = BlockPos.m_122022_(tag.m_128454_("controlSwitchPosition"));
        data.antennaPosition = BlockPos.m_122022_(tag.m_128454_("antennaPosition"));
        if (tag.m_128441_("dimension")) data.dimension = tag.m_128461_("dimension");
        if (data.eventState == EventState.ACTIVE
                && (data.initiatorUUID == null || data.eventId == null || data.remainingTicks <= 0)) {
            // An active event without initiator, id or remaining time is not resumed.
            data.eventState = EventState.FAILED;
            // Zeroing the timer keeps this FAILED record in line with finish, which also clears
            // it.
            data.remainingTicks = 0;
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("eventState", eventState.ordinal());
        if (initiatorUUID != null) tag.m_128362_("initiatorUUID", initiatorUUID);
        if (eventId != null) tag.m_128362_("eventId", eventId);
        tag.m_128405_("remainingTicks", remainingTicks);
        tag.m_128405_("zombieKills", zombieKills);
        // Each position goes into a single tag entry and is rebuilt through BlockPos in load.
        tag.m_128356_("controlSwitchPosition", controlSwitchPosition.m_121878_());
        tag.m_128356_("antennaPosition", antennaPosition.m_121878_());
        tag.m_128359_("dimension", dimension);
        return tag;
    }

    /**
     * Overwrites every field, so an earlier event's kills, ids and positions never carry over; the
     * dimension is kept as its id string and parsed back by dimensionKey.
     */
    public void begin(UUID initiator, UUID newEventId, int duration, BlockPos controlPos,
                      BlockPos antennaPos, ResourceKey<Level> levelKey) {
        eventState = EventState.ACTIVE;
        initiatorUUID = initiator;
        eventId = newEventId;
        remainingTicks = duration;
        zombieKills = 0;
        controlSwitchPosition = controlPos.m_7949_();
        antennaPosition = antennaPos.m_7949_();
        dimension = levelKey.m_135782_().toString();
        m_77762_();
    }

    /**
     * Stops at zero instead of going negative and dirties the data only on a real change; from 1
     * it returns 0, and later calls keep returning 0.
     */
    public int decrementRemainingTicks() {
        if (remainingTicks > 0) {
            remainingTicks--;
            m_77762_();
        }
        return remainingTicks;
    }

    public void recordZombieKill() {
        // Kills count only while ACTIVE, and the MAX_VALUE check stops the counter from wrapping
        // to a negative number.
        if (eventState == EventState.ACTIVE && zombieKills < Integer.MAX_VALUE) {
            zombieKills++;
            m_77762_();
        }
    }

    /**
     * Leaves ids, kills and positions in place so the finished record can still be read.
     */
    public void finish(EventState result) {
        eventState = result;
        remainingTicks = 0;
        m_77762_();
    }

    public EventState eventState() { return eventState; }
    @Nullable public UUID initiatorUUID() { return initiatorUUID; }
    @Nullable public UUID eventId() { return eventId; }
    public int remainingTicks() { return remainingTicks; }
    public int zombieKills() { return zombieKills; }
    public BlockPos controlSwitchPosition() { return controlSwitchPosition; }
    public BlockPos antennaPosition() { return antennaPosition; }

    public ResourceKey<Level> dimensionKey() {
        // A stored id that fails to parse falls back to the default level's id instead of
        // throwing.
        ResourceLocation id = ResourceLocation.m_135820_(dimension);
        if (id == null) id = Level.f_46428_.m_135782_();
        return ResourceKey.m_135785_(Registries.f_256858_, id);
    }
}
