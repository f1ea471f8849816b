// Stand-in for Forge's IForgeRegistry, not the real host.
package net.minecraftforge.registries;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    void register(ResourceLocation key, T value);

    @Nullable T getValue(ResourceLocation key);
}
