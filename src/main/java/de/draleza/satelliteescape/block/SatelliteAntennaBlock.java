/*
 * Antenna block with a fixed custom outline and no behaviour of its own. The outline is built from
 * three boxes: a 14-by-14 base plate 3 high, a 2-by-2 mast from 3 up to the full height of 16, and
 * a 10-by-4 panel around the mast from 8 to 15. The same shape is returned for every state and
 * position.
 */
package de.draleza.satelliteescape.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class SatelliteAntennaBlock extends Block {
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 3.0D, 15.0D),
            m_49796_(7.0D, 3.0D, 7.0D, 9.0D, 16.0D, 9.0D),
            m_49796_(3.0D, 8.0D, 6.0D, 13.0D, 15.0D, 10.0D)
    );

    public SatelliteAntennaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
