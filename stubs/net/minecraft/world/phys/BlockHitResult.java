// Stand-in for Minecraft's BlockHitResult, not the real host: the block a use aims at.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(BlockPos blockPos) {
}
