// Stand-in for Minecraft's BlockState, not the real host: air has no collision, every other block is full.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() { return block; }
    public boolean isAir() { return block.properties.air; }
    public boolean m_60713_(Block other) { return block == other; }
    /**
     * Ignores the block's collision shape, unlike Minecraft: every non-air block is a full cube.
     */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return isAir() ? Shapes.empty() : Shapes.block(); }
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return !isAir(); }
}
