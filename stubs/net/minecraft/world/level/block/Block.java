// Stand-in for Minecraft's Block, not the real host: only what the mod and the stand-in call.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** A box given in sixteenths of a block. */
    protected static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)));
    }

    public BlockState defaultBlockState() { return defaultState; }
}
