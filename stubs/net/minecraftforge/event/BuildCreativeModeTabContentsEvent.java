// Stand-in for Forge's BuildCreativeModeTabContentsEvent, not the real host.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;

/**
 * Collects accepted items for one tab key, in order, duplicates kept.
 */
public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<Object> tabKey;
    private final List<Item> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<Object> tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceKey<Object> getTabKey() { return tabKey; }
    public void accept(Supplier<? extends Item> item) { entries.add(item.get()); }
    public List<Item> getEntries() { return entries; }
}
