package net.minecraft.world.level;

/** Stand-in for the game's world: entities are made in one; the mod only tells worlds apart. */
public class Level {
}
