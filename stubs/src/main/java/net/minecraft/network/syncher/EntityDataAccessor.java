package net.minecraft.network.syncher;

/** Stand-in for the game's key of one synced entity value. */
public final class EntityDataAccessor<T> {
}
