// Stand-in for Minecraft's FluidState, not the real host: the flat world holds no fluids.
package net.minecraft.world.level.material;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState(null);
    @Nullable private final TagKey<Fluid> fluid;

    private FluidState(@Nullable TagKey<Fluid> fluid) {
        this.fluid = fluid;
    }

    public boolean m_76178_() { return fluid == null; }
    public boolean m_205070_(TagKey<Fluid> tag) { return tag.equals(fluid); }
}
