package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftbquests.quest.task.Task;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for FTB Quests: a quest in a chapter, with its tasks in order. */
public class Quest extends QuestObjectBase {
    public final Chapter chapter;
    private final List<Task> tasks = new ArrayList<>();

    public Quest(long id, Chapter chapter) {
        super(id);
        this.chapter = chapter;
    }

    public List<Task> getTasks() {
        return tasks;
    }
}
