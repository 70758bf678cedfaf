package com.cobblemon.mod.common.entity;

/** Stand-in for Cobblemon: the kinds of pose a Pokémon can be in. */
public enum PoseType {
    STAND, WALK, SLEEP, FLY, HOVER, FLOAT
}
