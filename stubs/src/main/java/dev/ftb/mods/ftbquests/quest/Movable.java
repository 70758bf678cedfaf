package dev.ftb.mods.ftbquests.quest;

/** Stand-in for FTB Quests: something that can be moved on the quest screen. */
public interface Movable {
}
