package net.minecraft.network.chat;

/** Stand-in for the game's component contents: what a non-text component holds. */
public interface ComponentContents {
}
