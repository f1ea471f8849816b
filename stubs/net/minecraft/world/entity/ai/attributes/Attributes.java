// Stand-in for Minecraft's Attributes, not the real host: only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22277_ = new Attribute("generic.follow_range", 32.0D);

    private Attributes() {
    }
}
