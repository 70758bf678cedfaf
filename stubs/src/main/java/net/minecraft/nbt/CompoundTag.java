package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's NBT compound: typed values by key (byte 1, float 5, string 8, compound 10). */
public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    private static int typeOf(Object value) {
        return value instanceof Byte ? 1 : value instanceof Float ? 5 : value instanceof String ? 8
            : value instanceof CompoundTag ? 10 : 0;
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public void m_128350_(String key, float value) {
        tags.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128365_(String key, CompoundTag value) {
        tags.put(key, value);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** Type 99 matches any number, as in the game. */
    public boolean m_128425_(String key, int type) {
        int actual = typeOf(tags.get(key));
        return actual == type || type == 99 && (actual == 1 || actual == 5);
    }

    public CompoundTag m_128469_(String key) {
        return m_128425_(key, 10) ? (CompoundTag) tags.get(key) : new CompoundTag();
    }

    public String m_128461_(String key) {
        return m_128425_(key, 8) ? (String) tags.get(key) : "";
    }

    public float m_128457_(String key) {
        return m_128425_(key, 99) ? ((Number) tags.get(key)).floatValue() : 0f;
    }

    public boolean m_128471_(String key) {
        return m_128425_(key, 99) && ((Number) tags.get(key)).byteValue() != 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && other.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // This stub prints Java map text such as {x=1.0}, unlike the game's CompoundTag, which
        // prints SNBT such as {x:1.0f}.
        return tags.toString();
    }
}
