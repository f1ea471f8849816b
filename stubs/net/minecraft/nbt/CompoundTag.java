// Stand-in for Minecraft's CompoundTag, not the real host: only what the mod and its example call.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    public void put(String key, CompoundTag value) { values.put(key, value); }

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public int m_128451_(String key) { return values.get(key) instanceof Number number ? number.intValue() : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Number number ? number.longValue() : 0L; }
    public String m_128461_(String key) { return values.get(key) instanceof String text ? text : ""; }
    /**
     * Only a stored Boolean reads true, unlike Minecraft, where booleans are bytes and a stored
     * int 1 also reads true.
     */
    public boolean m_128471_(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
}
