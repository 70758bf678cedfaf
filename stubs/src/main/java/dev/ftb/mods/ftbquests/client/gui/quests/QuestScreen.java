package dev.ftb.mods.ftbquests.client.gui.quests;

import dev.ftb.mods.ftblibrary.ui.BaseScreen;
import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Movable;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for FTB Quests: the quest screen and its right-click menu for an object. */
public class QuestScreen extends BaseScreen {
    private Chapter selectedChapter;

    public QuestScreen(Chapter selectedChapter) {
        this.selectedChapter = selectedChapter;
    }

    /** The stock entry: copy the object's id. */
    public void addObjectMenuItems(List<ContextMenuItem> menu, Runnable gui, QuestObjectBase object, Movable deletionFocus) {
        menu.add(new ContextMenuItem(Component.m_237113_("Copy ID"), null, b -> {
        }));
    }
}
