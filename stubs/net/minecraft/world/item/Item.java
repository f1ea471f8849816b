// Stand-in for Minecraft's Item, not the real host.
package net.minecraft.world.item;

public class Item {
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    public int getMaxStackSize() { return maxStackSize; }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
