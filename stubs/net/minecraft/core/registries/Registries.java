// Stand-in for Minecraft's Registries, not the real host: only what the mod calls.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registries {
    public static final ResourceKey<Object> f_256858_ = new ResourceKey<>(new ResourceLocation("minecraft", "root"), new ResourceLocation("minecraft", "dimension"));

    private Registries() {
    }
}
