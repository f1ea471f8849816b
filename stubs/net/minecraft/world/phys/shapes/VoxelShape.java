// Stand-in for Minecraft's VoxelShape, not the real host: a union of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean m_83281_() { return boxes.isEmpty(); }
    public List<AABB> toAabbs() { return boxes; }
}
