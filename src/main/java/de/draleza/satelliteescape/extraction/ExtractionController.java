/*
 * Runs one server-wide extraction event whose state lives in ExtractionSavedData. tryStart checks
 * the switch and a nearby antenna, then begins the countdown. tick runs every server tick to check
 * the initiator, both blocks and the timer, and ends the event through succeed or fail. The death,
 * logout, login and zombie-kill hooks read and change the same saved state, and syncAll pushes
 * state, remaining ticks, duration, kills and event id to every client. Two static fields span
 * events: a reconnect grace counter set on server start, and a stopping flag that keeps shutdown
 * logouts from failing the event.
 */
package de.draleza.satelliteescape.extraction;

import de.draleza.satelliteescape.config.ServerConfig;
import de.draleza.satelliteescape.data.ExtractionSavedData;
import de.draleza.satelliteescape.data.PlayerEscapeData;
import de.draleza.satelliteescape.network.ModNetwork;
import de.draleza.satelliteescape.network.packet.ExtractionResultPacket;
import de.draleza.satelliteescape.network.packet.ExtractionStartSoundPacket;
import de.draleza.satelliteescape.network.packet.ExtractionSyncPacket;
import de.draleza.satelliteescape.registry.ModBlocks;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;

public final class ExtractionController
{
    /**
     * 600 ticks, which at 20 ticks per second gives the initiator 30 seconds to rejoin after a
     * restart before tick fails the event.
     */
    private static final int RESTART_RECONNECT_GRACE_TICKS = 20 * 30;
    /**
     * Counts down only while the initiator is offline during an active event; tryStart,
     * onPlayerLogin and any tick that finds the initiator online reset it to zero, so it covers
     * only the first absence after onServerStarted.
     */
    private static int reconnectGraceTicks;
    /**
     * Set by onServerStopping and cleared by onServerStarted; while set, onPlayerLogout ignores
     * logouts, so the event stays ACTIVE in saved data and onServerStarted can grant the grace
     * period.
     */
    private static boolean serverStopping;

    private ExtractionController()
    {
    }

    /**
     * Scans the cube of side 2*radius+1 around controlPos in x, then y, then z order from the
     * negative corner, keeps offsets inside a sphere, and returns the first one matching
     * SATELLITE_ANTENNA, or null if none does.
     */
    @Nullable
    public static BlockPos findAntenna(final ServerLevel level, final BlockPos controlPos, final int radius)
    {
        final int radiusSquared = radius * radius;
        // One mutable cursor is reused for every offset instead of allocating a position per
        // check.
        final BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = -radius; x <= radius; x++)
        {
            for (int y = -radius; y <= radius; y++)
            {
                for (int z = -radius; z <= radius; z++)
                {
                    // Sphere test on integer offsets: with radius 2, (2,0,0) sums to 4 and is
                    // checked, while (1,1,2) sums to 6 and is skipped.
                    if (x * x + y * y + z * z <= radiusSquared)
                    {
                        pos.m_122154_(controlPos, x, y, z);
                        if (level.m_8055_(pos).m_60713_(ModBlocks.SATELLITE_ANTENNA.get()))
                        {
                            return pos.m_7949_();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each rejection sends the player its own message key and returns before any saved state
     * changes.
     */
    public static void tryStart(final ServerPlayer player, final BlockPos controlPos)
    {
        final MinecraftServer server = player.m_20194_();
        if (server == null || !player.m_6084_() || player.m_5833_())
        {
            return;
        }

        final ServerLevel level = player.m_284548_();
        final ExtractionSavedData data = ExtractionSavedData.get(server);
        // Only one event can run at a time; IDLE, FAILED and SUCCESS all allow a new start.
        if (data.eventState() == EventState.ACTIVE)
        {
            player.m_5661_(Component.m_237115_("message.satelliteescape.already_active"), true);
            return;
        }
        // The block at controlPos must still match CONTROL_SWITCH, and m_20275_ to the block
        // centre must not exceed 64.0, so stale or distant requests are refused.
        if (!level.m_8055_(controlPos).m_60713_(ModBlocks.CONTROL_SWITCH.get())
                || player.m_20275_(controlPos.m_123341_() + 0.5D, controlPos.m_123342_() + 0.5D, controlPos.m_123343_() + 0.5D) > 64.0D)
        {
            player.m_5661_(Component.m_237115_("message.satelliteescape.invalid_switch"), true);
            return;
        }
        // The search radius is read from server config on each attempt.
        final BlockPos antenna = findAntenna(level, controlPos, ServerConfig.ANTENNA_DETECTION_RADIUS.get());
        if (antenna == null)
        {
            player.m_5661_(Component.m_237115_("message.satelliteescape.no_antenna"), true);
            return;
        }

        final UUID eventId = UUID.randomUUID();
        // Clearing queued replacements before data.begin stops deaths counted in an earlier event
        // from spawning zombies in this one.
        ZombieSpawnManager.resetForNewEvent();
        data.begin(player.m_20148_(), eventId, ServerConfig.EVENT_DURATION.get(), controlPos, antenna, level.m_46472_());
        // A fresh start cancels any grace left over from a restart.
        reconnectGraceTicks = 0;
        server.m_6846_().m_240416_(Component.m_237115_("message.satelliteescape.help_on_way"), false);
        server.m_6846_().m_240416_(Component.m_237115_("message.satelliteescape.hold_position"), false);
        ModNetwork.sendToAll(new ExtractionStartSoundPacket(eventId));
        // The sync is sent after begin, so clients receive ACTIVE with the full remaining time and
        // the new event id.
        syncAll(server, data);
    }

    /**
     * The checks run in order: initiator present, initiator valid, blocks intact, then spawning
     * and countdown. A lost initiator or a broken block therefore ends the event before any zombie
     * spawns that tick.
     */
    public static void tick(final MinecraftServer server)
    {
        final ExtractionSavedData data = ExtractionSavedData.get(server);
        if (data.eventState() != EventState.ACTIVE)
        {
            return;
        }

        final UUID initiatorId = data.initiatorUUID();
        // An active event with no stored initiator cannot be tracked and fails at once.
        if (initiatorId == null)
        {
            fail(server, data, ExtractionFailureReason.INITIATOR_LOST);
            return;
        }
        final ServerPlayer initiator = server.m_6846_().m_11259_(initiatorId);
        if (initiator == null)
        {
            // Each offline tick spends one grace tick; starting from 600, the event fails on the
            // 601st consecutive offline tick.
            if (reconnectGraceTicks > 0)
            {
                reconnectGraceTicks--;
            }
            else
            {
                fail(server, data, ExtractionFailureReason.INITIATOR_LOST);
            }
            return;
        }
        // Once the initiator is seen online the grace is gone, so a later disconnect fails without
        // delay.
        reconnectGraceTicks = 0;
        // The initiator must also pass m_6084_, fail m_213877_, and remain in the dimension the
        // event started in.
        if (!initiator.m_6084_() || initiator.m_213877_() || !initiator.m_9236_().m_46472_().equals(data.dimensionKey()))
        {
            fail(server, data, ExtractionFailureReason.INITIATOR_LOST);
            return;
        }

        // A missing event dimension is handled the same way as destroyed blocks.
        final ServerLevel eventLevel = server.m_129880_(data.dimensionKey());
        if (eventLevel == null)
        {
            fail(server, data, ExtractionFailureReason.SIGNAL_DESTROYED);
            return;
        }
        // Both the switch and the antenna must still be present at their saved positions on every
        // tick.
        if (!eventLevel.m_8055_(data.controlSwitchPosition()).m_60713_(ModBlocks.CONTROL_SWITCH.get())
                || !eventLevel.m_8055_(data.antennaPosition()).m_60713_(ModBlocks.SATELLITE_ANTENNA.get()))
        {
            fail(server, data, ExtractionFailureReason.SIGNAL_DESTROYED);
            return;
        }

        // The spawn manager gets remainingTicks before this tick's decrement, so on the first
        // active tick it sees the full duration and an elapsed time of 0.
        ZombieSpawnManager.tick(eventLevel, initiator, initiatorId, data.remainingTicks(), ServerConfig.EVENT_DURATION.get());
        final int remaining = data.decrementRemainingTicks();
        // When the countdown reaches zero, the kill total decides the outcome: 50 or more
        // succeeds, and 49 fails with KILL_TARGET_MISSED.
        if (remaining <= 0)
        {
            if (ExtractionObjectives.zombieKillRequirementMet(data.zombieKills()))
            {
                succeed(server, data);
            }
            else
            {
                fail(server, data, ExtractionFailureReason.KILL_TARGET_MISSED);
            }
            return;
        }
        // Periodic sync every 20 ticks, once per second; kill changes are synced separately in
        // onZombieKilled.
        if (remaining % 20 == 0)
        {
            syncAll(server, data);
        }
    }

    /**
     * Only the initiator's death matters; other players dying leave the event running.
     */
    public static void onPlayerDeath(final ServerPlayer player)
    {
        final MinecraftServer server = player.m_20194_();
        if (server == null)
        {
            return;
        }
        final ExtractionSavedData data = ExtractionSavedData.get(server);
        if (data.eventState() == EventState.ACTIVE && player.m_20148_().equals(data.initiatorUUID()))
        {
            fail(server, data, ExtractionFailureReason.INITIATOR_LOST);
        }
    }

    /**
     * Logouts during shutdown are ignored so the event survives to the restart.
     */
    public static void onPlayerLogout(final ServerPlayer player)
    {
        if (serverStopping)
        {
            return;
        }

        final MinecraftServer server = player.m_20194_();
        if (server == null)
        {
            return;
        }

        final ExtractionSavedData data = ExtractionSavedData.get(server);
        if (data.eventState() == EventState.ACTIVE && player.m_20148_().equals(data.initiatorUUID()))
        {
            fail(server, data, ExtractionFailureReason.INITIATOR_LOST);
        }
    }

    public static void onZombieKilled(final Zombie zombie, final ServerPlayer killer)
    {
        // Counts a kill only when the zombie is on a ServerLevel and the killer is in the same
        // dimension; this method does not check the event tag, so any zombie passed in counts.
        if (!(zombie.m_9236_() instanceof ServerLevel level) || killer.m_20194_() == null || !killer.m_9236_().m_46472_().equals(level.m_46472_()))
        {
            return;
        }
        final MinecraftServer server = killer.m_20194_();
        final ExtractionSavedData data = ExtractionSavedData.get(server);
        // The kill must also happen in the event's dimension while the event is ACTIVE.
        if (data.eventState() != EventState.ACTIVE || !level.m_46472_().equals(data.dimensionKey()))
        {
            return;
        }
        // Each counted kill syncs all clients immediately instead of waiting for the 20-tick sync.
        data.recordZombieKill();
        syncAll(server, data);
    }

    public static void onPlayerLogin(final ServerPlayer player)
    {
        final MinecraftServer server = player.m_20194_();
        if (server == null)
        {
            return;
        }

        final ExtractionSavedData data = ExtractionSavedData.get(server);
        // An initiator who returns within the grace period clears the counter, the same reset tick
        // applies when it finds them online.
        if (data.eventState() == EventState.ACTIVE && player.m_20148_().equals(data.initiatorUUID()))
        {
            reconnectGraceTicks = 0;
        }
        // Every joining player gets the current state, even when it is IDLE or finished, so their
        // client matches saved data.
        ModNetwork.sendToPlayer(player, new ExtractionSyncPacket(
                data.eventState(),
                data.remainingTicks(),
                ServerConfig.EVENT_DURATION.get(),
                data.zombieKills(),
                data.eventId()));
    }

    public static void onServerStarted(final MinecraftServer server)
    {
        serverStopping = false;
        final ExtractionSavedData data = ExtractionSavedData.get(server);
        // After a restart an ACTIVE event gets the 600-tick reconnect window; any other state
        // starts with none.
        reconnectGraceTicks = data.eventState() == EventState.ACTIVE ? RESTART_RECONNECT_GRACE_TICKS : 0;
        if (data.eventState() != EventState.ACTIVE)
        {
            // With no active event, tagged zombies still present in loaded levels are removed.
            ZombieSpawnManager.removeAll(server);
        }
    }

    public static void onServerStopping()
    {
        serverStopping = true;
    }

    /**
     * Called only from tick after its ACTIVE check, so it has no state guard of its own; it marks
     * every online player as escaped and sends each a success result.
     */
    private static void succeed(final MinecraftServer server, final ExtractionSavedData data)
    {
        // The id is read before finish and replaced with a random one when absent, so result
        // packets never carry null.
        final UUID eventId = data.eventId() == null ? UUID.randomUUID() : data.eventId();
        data.finish(EventState.SUCCESS);
        ZombieSpawnManager.removeAll(server);
        // The state sync is sent before the per-player result packets.
        syncAll(server, data);
        for (final ServerPlayer player : server.m_6846_().m_11314_())
        {
            PlayerEscapeData.markEscaped(player);
            ModNetwork.sendToPlayer(player, new ExtractionResultPacket(true, ExtractionFailureReason.NONE, data.zombieKills(), eventId));
        }
        server.m_6846_().m_240416_(Component.m_237115_("message.satelliteescape.success"), false);
    }

    /**
     * The ACTIVE guard means several triggers, such as a death followed by a logout, end the event
     * and broadcast only once.
     */
    private static void fail(final MinecraftServer server, final ExtractionSavedData data, final ExtractionFailureReason reason)
    {
        if (data.eventState() != EventState.ACTIVE)
        {
            return;
        }
        final UUID eventId = data.eventId() == null ? UUID.randomUUID() : data.eventId();
        data.finish(EventState.FAILED);
        ZombieSpawnManager.removeAll(server);
        syncAll(server, data);
        for (final ServerPlayer player : server.m_6846_().m_11314_())
        {
            ModNetwork.sendToPlayer(player, new ExtractionResultPacket(false, reason, data.zombieKills(), eventId));
        }

        // The kill message shows the actual count against 50, and INITIATOR_LOST and NONE both
        // fall through to the initiator message.
        final Component failureMessage = switch (reason)
        {
            case KILL_TARGET_MISSED -> Component.m_237110_(
                    "message.satelliteescape.failed.kills",
                    data.zombieKills(),
                    ExtractionObjectives.REQUIRED_ZOMBIE_KILLS);
            case SIGNAL_DESTROYED -> Component.m_237115_("message.satelliteescape.failed.signal");
            default -> Component.m_237115_("message.satelliteescape.failed.initiator");
        };
        server.m_6846_().m_240416_(failureMessage, false);
    }

    /**
     * Broadcasts the same five fields onPlayerLogin sends to one player; the duration comes from
     * current config, not saved data.
     */
    private static void syncAll(final MinecraftServer server, final ExtractionSavedData data)
    {
        ModNetwork.sendToAll(new ExtractionSyncPacket(
                data.eventState(),
                data.remainingTicks(),
                ServerConfig.EVENT_DURATION.get(),
                data.zombieKills(),
                data.eventId()));
    }
}
