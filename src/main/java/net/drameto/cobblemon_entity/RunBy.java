package net.drameto.cobblemon_entity;

import dev.ftb.mods.ftblibrary.config.NameMap;

/** Who runs a command reward's commands: the player, the player with temporary operator rights, or the console. */
public enum RunBy {
    PLAYER, PLAYER_OP, CONSOLE;

    public static final NameMap<RunBy> NAME_MAP = NameMap.of(PLAYER, values()).create();

    /** PLAYER for a name it does not know, such as the "" of a tag without the key. */
    public static RunBy fromName(String name) {
        for (RunBy value : values()) {
            if (value.name().equals(name)) return value;
        }
        return PLAYER;
    }
}
