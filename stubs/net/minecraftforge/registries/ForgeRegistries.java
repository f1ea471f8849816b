// Stand-in for Forge's ForgeRegistries, not the real host: the three registries the mod fills.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Map-backed registries; unknown keys give null, where Forge's block and item registries give air.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = create();
    public static final IForgeRegistry<Item> ITEMS = create();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create();

    private ForgeRegistries() {
    }

    private static <T> IForgeRegistry<T> create() {
        Map<ResourceLocation, T> entries = new HashMap<>();
        return new IForgeRegistry<>() {
            @Override public void register(ResourceLocation key, T value) {
                if (entries.putIfAbsent(key, value) != null) {
                    throw new IllegalStateException("Duplicate registration " + key);
                }
            }

            @Override public T getValue(ResourceLocation key) { return entries.get(key); }
        };
    }
}
