/*
 * Forwards the end phase of each client tick to ClientVictorySequence.tick on the game event bus,
 * on the client only.
 */
package de.draleza.satelliteescape.client;

import de.draleza.satelliteescape.SatelliteEscapeMod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SatelliteEscapeMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientForgeEvents {
    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Client tick events fire in two phases. Filtering to END advances the fade once per tick;
        // without the filter the 50-tick fade would finish in half the time.
        if (event.phase == TickEvent.Phase.END) {
            ClientVictorySequence.tick();
        }
    }

    private ClientForgeEvents() {
    }
}
