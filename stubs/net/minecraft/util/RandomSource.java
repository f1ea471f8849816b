// Stand-in for Minecraft's RandomSource, not the real host: a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        random = new Random(seed);
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }

    public float m_188501_() { return random.nextFloat(); }
    public double m_188500_() { return random.nextDouble(); }
}
