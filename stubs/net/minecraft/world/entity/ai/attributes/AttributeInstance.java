// Stand-in for Minecraft's AttributeInstance, not the real host.
package net.minecraft.world.entity.ai.attributes;

public final class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void m_22100_(double value) { baseValue = value; }
    public double getBaseValue() { return baseValue; }
}
