package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Stand-in for the game's player list: keeps the operator list. */
public class PlayerList {
    /**
     * Operators are kept only in memory by profile id, while the game's list also saves them to
     * its ops file.
     */
    private final Set<UUID> ops = new HashSet<>();

    public boolean m_11303_(GameProfile profile) {
        return ops.contains(profile.getId());
    }

    public void m_5749_(GameProfile profile) {
        ops.add(profile.getId());
    }

    public void m_5750_(GameProfile profile) {
        ops.remove(profile.getId());
    }
}
