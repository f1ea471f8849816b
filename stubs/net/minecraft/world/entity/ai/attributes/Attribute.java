// Stand-in for Minecraft's Attribute, not the real host.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id, double defaultValue) {
}
