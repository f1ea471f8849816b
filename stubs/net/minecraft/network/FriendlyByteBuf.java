// Stand-in for Minecraft's FriendlyByteBuf, not the real host: the calls the mod makes, on a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.BlockPos;

/**
 * Wraps a netty ByteBuf rather than extending it, unlike Minecraft's class, so only the methods
 * written here can be called.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeByte(int value) { source.writeByte(value); }
    public short readUnsignedByte() { return source.readUnsignedByte(); }
    public void writeBoolean(boolean value) { source.writeBoolean(value); }
    public boolean readBoolean() { return source.readBoolean(); }
    public int readableBytes() { return source.readableBytes(); }

    /** Seven bits a byte, low bits first; the top bit says another byte follows. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte next = source.readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        source.writeLong(pos.m_121878_());
        return this;
    }

    public BlockPos m_130135_() { return BlockPos.m_122022_(source.readLong()); }
}
