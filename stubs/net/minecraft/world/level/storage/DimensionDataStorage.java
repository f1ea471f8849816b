// Stand-in for Minecraft's DimensionDataStorage, not the real host: saved data kept in a CompoundTag.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public final class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final CompoundTag saved;

    /** saved holds what an earlier server wrote with save(), or nothing for a new world. */
    public DimensionDataStorage(CompoundTag saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> saved.m_128441_(key) ? loader.apply(saved.getCompound(key)) : factory.get());
    }

    /** Writes each dirty entry into the saved tag and returns it. */
    public CompoundTag save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                saved.put(name, data.m_7176_(new CompoundTag()));
                data.setDirty(false);
            }
        });
        return saved;
    }
}
