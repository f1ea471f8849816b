/*
 * Loads the mod through the test host and checks what registration produced. It checks the two
 * blocks and their block items, the battery and cable stack sizes, the two sound events, the
 * server config and the contents of two creative tabs. It also checks the shapes returned for both
 * blocks.
 */
package de.draleza.satelliteescape;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.draleza.satelliteescape.block.ControlSwitchBlock;
import de.draleza.satelliteescape.block.SatelliteAntennaBlock;
import de.draleza.satelliteescape.config.ServerConfig;
import de.draleza.satelliteescape.registry.ModBlocks;
import de.draleza.satelliteescape.registry.ModItems;

import example.ExampleHost;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class SatelliteEscapeModTest {
    /**
     * Builds an id in the mod's own namespace for the registry lookups.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation(SatelliteEscapeMod.MOD_ID, path);
    }

    @Test
    void loadingRegistersBlocksItemsSoundsConfigAndCreativeTabs() {
        // Registration happens here, and every lookup below depends on it having run.
        ExampleHost.loadMod();

        assertInstanceOf(SatelliteAntennaBlock.class, ForgeRegistries.BLOCKS.getValue(id("satellite_antenna")));
        assertInstanceOf(ControlSwitchBlock.class, ForgeRegistries.BLOCKS.getValue(id("control_switch")));
        // The cast assumes a BlockItem is registered; any other item type fails with
        // ClassCastException instead of an assertion message.
        assertSame(ModBlocks.SATELLITE_ANTENNA.get(), ((BlockItem) ForgeRegistries.ITEMS.getValue(id("satellite_antenna"))).getBlock());
        assertSame(ModBlocks.CONTROL_SWITCH.get(), ((BlockItem) ForgeRegistries.ITEMS.getValue(id("control_switch"))).getBlock());
        // Battery stacks to 16 and cable to 64.
        assertEquals(16, ForgeRegistries.ITEMS.getValue(id("battery")).getMaxStackSize());
        assertEquals(64, ForgeRegistries.ITEMS.getValue(id("cable")).getMaxStackSize());
        assertEquals(id("extraction_start"), ForgeRegistries.SOUND_EVENTS.getValue(id("extraction_start")).getLocation());
        assertEquals(id("extraction_success"), ForgeRegistries.SOUND_EVENTS.getValue(id("extraction_success")).getLocation());
        assertSame(ServerConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.SERVER));

        // Lists are compared in order: antenna then switch in one tab, battery then cable in the
        // other.
        assertEquals(List.of(ModItems.SATELLITE_ANTENNA.get(), ModItems.CONTROL_SWITCH.get()), ExampleHost.CREATIVE_TABS.get(CreativeModeTabs.f_256791_));
        assertEquals(List.of(ModItems.BATTERY.get(), ModItems.CABLE.get()), ExampleHost.CREATIVE_TABS.get(CreativeModeTabs.f_256968_));

        // Sizes are in sixteenths of a block. The switch is one box inset by 1 on each side, 14 by
        // 14 wide and 12 high, and it is called with four nulls, so the shape must not use its
        // arguments.
        assertEquals(List.of(new AABB(1 / 16D, 0, 1 / 16D, 15 / 16D, 12 / 16D, 15 / 16D)),
                ModBlocks.CONTROL_SWITCH.get().m_5940_(null, null, null, null).toAabbs());
        // The antenna is three boxes: a base plate 3 high, a 2 by 2 mast from 3 up to the top of
        // the block, and a piece 10 wide and 4 deep from 8 to 15 high.
        assertEquals(List.of(new AABB(1 / 16D, 0, 1 / 16D, 15 / 16D, 3 / 16D, 15 / 16D),
                        new AABB(7 / 16D, 3 / 16D, 7 / 16D, 9 / 16D, 1, 9 / 16D),
                        new AABB(3 / 16D, 8 / 16D, 6 / 16D, 13 / 16D, 15 / 16D, 10 / 16D)),
                ModBlocks.SATELLITE_ANTENNA.get().m_5940_(null, null, null, null).toAabbs());
    }
}
