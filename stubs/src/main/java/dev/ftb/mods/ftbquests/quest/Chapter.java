package dev.ftb.mods.ftbquests.quest;

/** Stand-in for FTB Quests: a chapter of quests. */
public class Chapter extends QuestObjectBase {
    public Chapter(long id) {
        super(id);
    }
}
