// Stand-in for Minecraft's BlockPos, not the real host: only what the mod and its example call.
package net.minecraft.core;

public class BlockPos {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }
    public BlockPos m_7949_() { return this; }
    public BlockPos m_7494_() { return new BlockPos(x, y + 1, z); }
    public BlockPos m_7495_() { return new BlockPos(x, y - 1, z); }

    /** Packs 26 bits of X, 26 of Z and 12 of Y into one long. */
    public long m_121878_() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
    }

    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    @Override public boolean equals(Object other) {
        return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos m_122154_(BlockPos base, int dx, int dy, int dz) {
            x = base.x + dx;
            y = base.y + dy;
            z = base.z + dz;
            return this;
        }

        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
