// Stand-in for Minecraft's Level, not the real host: a flat world, solid below GROUND_HEIGHT and air above.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    public static final int GROUND_HEIGHT = 64;

    /** This stand-in has server levels only. */
    public final boolean f_46443_ = false;
    public final RandomSource f_46441_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> placed = new HashMap<>();
    private final WorldBorder border = new WorldBorder();

    protected Level(ResourceKey<Level> dimension, long seed) {
        this.dimension = dimension;
        this.f_46441_ = RandomSource.create(seed);
    }

    public abstract MinecraftServer m_7654_();

    public ResourceKey<Level> m_46472_() { return dimension; }
    /**
     * Fixed for every dimension here, unlike Minecraft, where the dimension type sets the build
     * limits.
     */
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public WorldBorder m_6857_() { return border; }
    /**
     * Always empty here, unlike Minecraft, where water and lava blocks give their fluid.
     */
    public FluidState m_6425_(BlockPos pos) { return FluidState.EMPTY; }

    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState state = placed.get(pos);
        if (state != null) {
            return state;
        }
        boolean ground = pos.m_123342_() >= m_141937_() && pos.m_123342_() < GROUND_HEIGHT;
        return (ground ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    public void setBlock(BlockPos pos, BlockState state) {
        placed.put(pos.m_7949_(), state);
    }

    /** The height of the first air above the column's highest block. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, unlike Minecraft, where ocean-floor heights skip water.
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (!m_8055_(new BlockPos(x, y, z)).isAir()) {
                return y + 1;
            }
        }
        return m_141937_();
    }

    /** True when the blocks at the entity's feet and head have no collision. */
    public boolean m_45786_(Entity entity) {
        BlockPos feet = BlockPos.containing(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        return m_8055_(feet).m_60812_(this, feet).m_83281_() && m_8055_(feet.m_7494_()).m_60812_(this, feet.m_7494_()).m_83281_();
    }
}
