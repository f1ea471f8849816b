// Stand-in for Minecraft's Blocks, not the real host: the two blocks the flat world is made of.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_284310_().air());
    public static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(1.5F, 6.0F));

    private Blocks() {
    }
}
