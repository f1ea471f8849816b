/*
 * Subscribes static handlers on the Forge event bus and passes each server event on to
 * ExtractionController, ZombieSpawnManager or PlayerEscapeData, keeping no state itself. Ticks,
 * deaths, logins, logouts and server start and stop drive the controller. Entity joins let the
 * spawn manager cancel leftover zombies, and clones copy the escaped flag.
 */
package de.draleza.satelliteescape.event;

import de.draleza.satelliteescape.data.PlayerEscapeData;
import de.draleza.satelliteescape.extraction.ExtractionController;
import de.draleza.satelliteescape.extraction.ZombieSpawnManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Forge-bus wiring that forwards server events to the extraction controller. */
@Mod.EventBusSubscriber(modid = "satelliteescape", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ServerEvents {
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is forwarded, so the controller runs once per server tick, after that
        // tick's world update, rather than twice.
        if (event.phase == TickEvent.Phase.END) ExtractionController.tick(event.getServer());
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // A zombie death always reaches the spawn manager whoever caused it, and only then is a
        // player credited with the kill.
        if (event.getEntity() instanceof ServerPlayer player) {
            ExtractionController.onPlayerDeath(player);
        } else if (event.getEntity() instanceof Zombie zombie) {
            ZombieSpawnManager.onEventZombieDeath(zombie);
            // Fall back to the zombie's kill credit when the damage source has no player.
            if (event.getSource().m_7639_() instanceof ServerPlayer player) {
                ExtractionController.onZombieKilled(zombie, player);
            } else if (zombie.m_21232_() instanceof ServerPlayer player) {
                ExtractionController.onZombieKilled(zombie, player);
            }
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Leftover event zombies are kept out as their chunk loads, so they go like the rest.
        if (event.getLevel() instanceof ServerLevel level && ZombieSpawnManager.isLeftover(event.getEntity(), level)) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) ExtractionController.onPlayerLogout(player);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) ExtractionController.onPlayerLogin(player);
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // copy only ever sets the flag, so a clone never loses it, and nothing here clears it.
        PlayerEscapeData.copy(event.getOriginal(), event.getEntity());
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // ServerStartedEvent fires after the levels are loaded, so the controller can reach their
        // saved data from here.
        ExtractionController.onServerStarted(event.getServer());
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        ExtractionController.onServerStopping();
    }

    private ServerEvents() {
    }
}
