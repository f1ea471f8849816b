// Stand-in for Minecraft's TagKey, not the real host.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
