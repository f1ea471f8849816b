// Stand-in for Minecraft's CreativeModeTabs, not the real host: the keys of the tabs the mod fills.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    private static final ResourceLocation REGISTRY = new ResourceLocation("minecraft", "creative_mode_tab");
    public static final ResourceKey<Object> f_256791_ = new ResourceKey<>(REGISTRY, new ResourceLocation("minecraft", "functional_blocks"));
    public static final ResourceKey<Object> f_256968_ = new ResourceKey<>(REGISTRY, new ResourceLocation("minecraft", "ingredients"));

    private CreativeModeTabs() {
    }
}
