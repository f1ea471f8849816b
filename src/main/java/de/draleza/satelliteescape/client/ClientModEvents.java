/*
 * Registers the extraction HUD overlay on the client during mod-bus setup, under the id
 * "extraction_hud". It is placed above all other overlays, so it draws on top of the rest of the
 * HUD.
 */
package de.draleza.satelliteescape.client;

import de.draleza.satelliteescape.SatelliteEscapeMod;
import de.draleza.satelliteescape.client.hud.ExtractionHudOverlay;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SatelliteEscapeMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientModEvents {
    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("extraction_hud", ExtractionHudOverlay.INSTANCE);
    }

    private ClientModEvents() {
    }
}
