// Stand-in for Minecraft's BlockBehaviour, not the real host: only what the mod and the stand-in call.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    /** Only air matters to the stand-in's world; strength, sound, drops and occlusion are accepted and not used. */
    public static class Properties {
        boolean air;

        public static Properties m_284310_() { return new Properties(); }

        public Properties air() {
            air = true;
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }
        public Properties m_60918_(SoundType soundType) { return this; }
        public Properties m_60999_() { return this; }
        public Properties m_60955_() { return this; }
    }
}
