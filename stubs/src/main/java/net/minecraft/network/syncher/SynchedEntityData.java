package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's synced entity values. */
public class SynchedEntityData {
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    /**
     * Any key works here and a key that was never set reads as null, while the game's synced data
     * fails on a key that was never defined.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return (T) values.get(key);
    }
}
