/*
 * Spawns, steers and removes the zombies of an active extraction event. Every zombie it spawns
 * carries the EVENT_ZOMBIE_KEY flag and the initiator id in persistent data, and
 * collectEventZombies finds them again by that flag on each tick. During the initial phase, tick
 * spawns waves at a fixed interval. After that phase, onEventZombieDeath queues one replacement
 * per death in pendingReplacementSpawns, and tick fills the queue up to the configured maximum.
 * removeAll and resetForNewEvent clear the queue, and removeAll also deletes every tagged entity
 * in loaded levels.
 */
package de.draleza.satelliteescape.extraction;

import de.draleza.satelliteescape.config.ServerConfig;
import de.draleza.satelliteescape.data.ExtractionSavedData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.levelgen.Heightmap;

public final class ZombieSpawnManager
{
    /**
     * Boolean flag in persistent data; collection, removal, leftover detection and death handling
     * all key on it.
     */
    public static final String EVENT_ZOMBIE_KEY = "satelliteescape:extraction_event_zombie";
    /**
     * Key under which each spawned zombie stores the initiator UUID.
     */
    public static final String INITIATOR_KEY = "satelliteescape:initiator";

    /**
     * Server-wide queue of owed replacements; onEventZombieDeath caps it at MAXIMUM_EVENT_ZOMBIES,
     * and only zombies that actually spawn reduce it.
     */
    private static int pendingReplacementSpawns;

    private ZombieSpawnManager()
    {
    }

    public static void tick(
            final ServerLevel level,
            final ServerPlayer initiator,
            final UUID initiatorId,
            final int remainingTicks,
            final int configuredDuration)
    {
        // Collected from the event level only, so zombies elsewhere neither count toward the cap
        // nor get retargeted.
        List<Zombie> eventZombies = collectEventZombies(level);
        // Retargeting runs every 10 countdown ticks, for example at remaining 5990, 5980 and so
        // on.
        if (remainingTicks % 10 == 0)
        {
            retarget(eventZombies, initiator);
        }

        final int maximum = ServerConfig.MAXIMUM_EVENT_ZOMBIES.get();
        // At or over the cap, neither a wave nor a replacement spawns, and queued replacements
        // wait.
        if (eventZombies.size() >= maximum)
        {
            return;
        }

        if (ExtractionMath.initialWaveDue(
                remainingTicks,
                configuredDuration,
                ServerConfig.INITIAL_WAVE_INTERVAL.get(),
                ServerConfig.INITIAL_WAVE_DURATION.get()))
        {
            // A wave never exceeds the free slots: with a maximum of 20, 17 alive and 5 per wave,
            // only 3 are requested.
            final int waveSize = Math.min(ServerConfig.ZOMBIES_PER_INITIAL_WAVE.get(), maximum - eventZombies.size());
            spawnRequested(level, initiator, initiatorId, waveSize);
            // When elapsed equals INITIAL_WAVE_DURATION, both a wave and replacements can run in
            // one tick, so the list is rebuilt to count the zombies the wave just added.
            eventZombies = collectEventZombies(level);
        }

        if (ExtractionMath.replacementMode(
                remainingTicks,
                configuredDuration,
                ServerConfig.INITIAL_WAVE_DURATION.get()) && pendingReplacementSpawns > 0)
        {
            // Replacements also stay within the free slots, and failed spawns remain queued: with
            // 3 pending and 2 free, spawning 2 leaves 1 for a later tick.
            final int requested = Math.min(pendingReplacementSpawns, maximum - eventZombies.size());
            final int spawned = spawnRequested(level, initiator, initiatorId, requested);
            pendingReplacementSpawns -= spawned;
        }
    }

    /**
     * Returns how many of the requested zombies actually entered the level; a request of zero or
     * less spawns none.
     */
    private static int spawnRequested(
            final ServerLevel level,
            final ServerPlayer initiator,
            final UUID initiatorId,
            final int requested)
    {
        int spawned = 0;
        for (int i = 0; i < requested; i++)
        {
            if (spawnOne(level, initiator, initiatorId))
            {
                spawned++;
            }
        }
        return spawned;
    }

    @SuppressWarnings("null")
    private static boolean spawnOne(final ServerLevel level, final ServerPlayer initiator, final UUID initiatorId)
    {
        // Up to 20 positions are tried per zombie; a null candidate, a failed m_45786_ check or a
        // refused add moves on to the next attempt.
        for (int attempt = 0; attempt < 20; attempt++)
        {
            final BlockPos spawnPos = findCandidate(level, initiator);
            if (spawnPos == null)
            {
                continue;
            }

            final Zombie zombie = EntityType.f_20501_.m_20615_(level);
            // If the entity type yields no zombie, later attempts would fail the same way, so it
            // gives up at once.
            if (zombie == null)
            {
                return false;
            }
            // Placed at the horizontal block centre, with a random yaw taken from the level
            // random.
            zombie.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D,
                    level.f_46441_.m_188501_() * 360.0F, 0.0F);
            if (!level.m_45786_(zombie))
            {
                continue;
            }

            zombie.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
            // Both keys are written before the zombie is added, so collectEventZombies and
            // onEventZombieDeath recognise it from its first tick.
            zombie.getPersistentData().m_128379_(EVENT_ZOMBIE_KEY, true);
            zombie.getPersistentData().m_128362_(INITIATOR_KEY, initiatorId);
            zombie.m_21530_();
            // The attribute is set to 128.0 only when the zombie has it.
            if (zombie.m_21051_(Attributes.f_22277_) != null)
            {
                zombie.m_21051_(Attributes.f_22277_).m_22100_(128.0D);
            }
            zombie.m_6710_(initiator);
            zombie.m_21573_().m_5624_(initiator, 1.25D);
            // Only a successful add counts as spawned.
            if (level.m_7967_(zombie))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks one random point on a horizontal ring around the initiator, takes its y from the
     * MOTION_BLOCKING_NO_LEAVES heightmap, and returns it only if every placement test passes;
     * otherwise it returns null, which spawnOne treats as a retry.
     */
    private static BlockPos findCandidate(final ServerLevel level, final ServerPlayer initiator)
    {
        final int minimum = ServerConfig.MINIMUM_ZOMBIE_SPAWN_DISTANCE.get();
        // Keeps the ring at least one block wide: a minimum of 24 with a configured maximum of 10
        // becomes 24 to 25.
        final int maximum = Math.max(minimum + 1, ServerConfig.MAXIMUM_ZOMBIE_SPAWN_DISTANCE.get());
        final double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
        // The radius is uniform between the bounds: minimum 16, maximum 32 and a random 0.5 give
        // 24.
        final double radius = minimum + level.f_46441_.m_188500_() * (maximum - minimum);
        final int x = (int) Math.floor(initiator.m_20185_() + Math.cos(angle) * radius);
        final int z = (int) Math.floor(initiator.m_20189_() + Math.sin(angle) * radius);
        final int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        final BlockPos pos = new BlockPos(x, y, z);

        // Measured at the initiator's own height, so only x and z count; flooring to block
        // coordinates can push the point just outside the ring, and the check below rejects it.
        final double horizontalDistance = Math.sqrt(initiator.m_20275_(x + 0.5D, initiator.m_20186_(), z + 0.5D));
        // pos must also pass the m_6857_ border test and lie above m_141937_ with pos+1 below
        // m_151558_. pos and the block above need m_83281_ shapes and m_76178_ fluid states, the
        // fluid below must not be f_13132_, and the block below must pass m_60783_ facing UP.
        if (!ExtractionMath.insideHorizontalSpawnRadius(horizontalDistance, minimum, maximum)
                || !level.m_6857_().m_61937_(pos)
                || pos.m_123342_() <= level.m_141937_()
                || pos.m_123342_() + 1 >= level.m_151558_()
                || !level.m_8055_(pos).m_60812_(level, pos).m_83281_()
                || !level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_()
                || !level.m_6425_(pos).m_76178_()
                || !level.m_6425_(pos.m_7494_()).m_76178_()
                || level.m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13132_)
                || !level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP))
        {
            return null;
        }
        return pos;
    }

    /**
     * Returns only Zombie instances passing m_6084_ that carry the flag, although removeAll
     * deletes tagged entities of any type.
     */
    private static List<Zombie> collectEventZombies(final ServerLevel level)
    {
        final List<Zombie> zombies = new ArrayList<>();
        for (final Entity entity : level.m_8583_())
        {
            if (entity instanceof Zombie zombie
                    && zombie.m_6084_()
                    && zombie.getPersistentData().m_128471_(EVENT_ZOMBIE_KEY))
            {
                zombies.add(zombie);
            }
        }
        return zombies;
    }

    private static void retarget(final List<Zombie> zombies, final ServerPlayer initiator)
    {
        for (final Zombie zombie : zombies)
        {
            if (!zombie.m_6084_())
            {
                continue;
            }
            // The target is set only when it differs, but look and path orders are renewed on
            // every call so zombies keep following a moving initiator.
            if (zombie.m_5448_() != initiator)
            {
                zombie.m_6710_(initiator);
            }
            zombie.m_21563_().m_148051_(initiator);
            zombie.m_21573_().m_5624_(initiator, 1.25D);
        }
    }

    /**
     * Clears the queue and deletes every flagged entity in each loaded level, whatever its type or
     * initiator.
     */
    public static void removeAll(final MinecraftServer server)
    {
        pendingReplacementSpawns = 0;
        for (final ServerLevel level : server.m_129785_())
        {
            final List<Entity> toRemove = new ArrayList<>();
            for (final Entity entity : level.m_8583_())
            {
                if (entity.getPersistentData().m_128471_(EVENT_ZOMBIE_KEY))
                {
                    toRemove.add(entity);
                }
            }
            // Entities are removed after the scan, so the level's entity iteration is not changed
            // while it runs.
            toRemove.forEach(Entity::m_146870_);
        }
    }

    /**
     * removeAll reaches only loaded entities, so a tagged one that enters a level while no event
     * is ACTIVE was saved in a chunk that was unloaded when its event ended.
     */
    public static boolean isLeftover(final Entity entity, final ServerLevel level)
    {
        // Any tagged entity counts as a leftover whenever the saved event is not ACTIVE, whichever
        // event tagged it.
        return entity.getPersistentData().m_128471_(EVENT_ZOMBIE_KEY)
                && ExtractionSavedData.get(level.m_7654_()).eventState() != EventState.ACTIVE;
    }

    /**
     * Called by tryStart so deaths from a previous event carry no replacements into the new one.
     */
    public static void resetForNewEvent()
    {
        pendingReplacementSpawns = 0;
    }

    /**
     * Queues at most one replacement per death, and only for tagged zombies on a ServerLevel while
     * the event is ACTIVE.
     */
    public static void onEventZombieDeath(final Zombie zombie)
    {
        if (!zombie.getPersistentData().m_128471_(EVENT_ZOMBIE_KEY) || !(zombie.m_9236_() instanceof ServerLevel level))
        {
            return;
        }
        final MinecraftServer server = level.m_7654_();
        final ExtractionSavedData data = ExtractionSavedData.get(server);
        if (data.eventState() != EventState.ACTIVE)
        {
            return;
        }
        // Deaths during the initial phase queue nothing; with duration 6000 and initial duration
        // 1200, replacement mode starts at remaining 4800.
        if (ExtractionMath.replacementMode(
                data.remainingTicks(),
                ServerConfig.EVENT_DURATION.get(),
                ServerConfig.INITIAL_WAVE_DURATION.get()))
        {
            // The cap stops a burst of deaths from queueing more than the zombie maximum.
            pendingReplacementSpawns = Math.min(
                    ServerConfig.MAXIMUM_EVENT_ZOMBIES.get(),
                    pendingReplacementSpawns + 1);
        }
    }
}
