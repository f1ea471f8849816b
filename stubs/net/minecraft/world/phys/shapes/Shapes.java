// Stand-in for Minecraft's Shapes, not the real host: only what the mod and the stand-in call.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    private Shapes() {
    }

    public static VoxelShape block() { return BLOCK; }
    public static VoxelShape empty() { return EMPTY; }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        List<AABB> boxes = new ArrayList<>(first.toAabbs());
        for (VoxelShape other : others) {
            boxes.addAll(other.toAabbs());
        }
        return new VoxelShape(boxes);
    }
}
