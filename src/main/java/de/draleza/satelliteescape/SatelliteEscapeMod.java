/*
 * Boots the mod during construction. It takes the mod event bus and attaches the block, item and
 * sound registers to it. It adds a listener that puts four mod items into two creative tabs. Then
 * it registers the server config spec and sets up networking. All of this runs in the constructor,
 * so the registers and listeners are on the bus before it fires the events they handle.
 */
package de.draleza.satelliteescape;

import de.draleza.satelliteescape.config.ServerConfig;
import de.draleza.satelliteescape.network.ModNetwork;
import de.draleza.satelliteescape.registry.ModBlocks;
import de.draleza.satelliteescape.registry.ModItems;
import de.draleza.satelliteescape.registry.ModSounds;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(SatelliteEscapeMod.MOD_ID)
public final class SatelliteEscapeMod {
    public static final String MOD_ID = "satelliteescape";

    public SatelliteEscapeMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModSounds.SOUNDS.register(modBus);

        // The listener runs once for each tab being built, so each branch checks the tab key and
        // adds items only when its tab is the one being filled.
        modBus.addListener(this::addCreativeItems);

        // SERVER-type config values such as ANTENNA_DETECTION_RADIUS come from this spec, which
        // the switch block reads on every click.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
        ModNetwork.register();
    }

    private void addCreativeItems(BuildCreativeModeTabContentsEvent event) {
        // The antenna and the switch go into one tab, and the battery and the cable go into
        // another.
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.accept(ModItems.SATELLITE_ANTENNA);
            event.accept(ModItems.CONTROL_SWITCH);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(ModItems.BATTERY);
            event.accept(ModItems.CABLE);
        }
    }
}
