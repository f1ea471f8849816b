/*
 * Registers four items: a block item for each of the two blocks in ModBlocks, plus two plain
 * items.
 */
package de.draleza.satelliteescape.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "satelliteescape");

    /**
     * ModBlocks.SATELLITE_ANTENNA.get() sits inside the supplier, so it is resolved only when
     * items register. Forge registers blocks before items, so the block already exists by then.
     */
    public static final RegistryObject<Item> SATELLITE_ANTENNA = ITEMS.register("satellite_antenna",
        () -> new BlockItem(ModBlocks.SATELLITE_ANTENNA.get(), new Item.Properties()));
    public static final RegistryObject<Item> CONTROL_SWITCH = ITEMS.register("control_switch",
        () -> new BlockItem(ModBlocks.CONTROL_SWITCH.get(), new Item.Properties()));

    /**
     * Only the battery passes a value, 16, into its properties; the cable keeps the defaults.
     */
    public static final RegistryObject<Item> BATTERY = ITEMS.register("battery",
        () -> new Item(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> CABLE = ITEMS.register("cable",
        () -> new Item(new Item.Properties()));

    private ModItems() {
    }
}
