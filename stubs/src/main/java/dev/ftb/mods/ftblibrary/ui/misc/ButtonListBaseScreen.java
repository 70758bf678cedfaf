package dev.ftb.mods.ftblibrary.ui.misc;

import dev.ftb.mods.ftblibrary.ui.BaseScreen;
import dev.ftb.mods.ftblibrary.ui.Panel;

import net.minecraft.network.chat.Component;

/** Stand-in for FTB Library: a titled list of buttons, built through addButtons when opened or refreshed. */
public abstract class ButtonListBaseScreen extends BaseScreen {
    public Panel panel = new Panel();
    private Component title = Component.m_237113_("");
    public boolean hasSearchBox;

    public abstract void addButtons(Panel panel);

    public void setTitle(Component title) {
        this.title = title;
    }

    @Override
    public Component getTitle() {
        return title;
    }

    /**
     * Here the flag is only stored, whereas FTB Library's screen then shows a search box that
     * filters the buttons.
     */
    public void setHasSearchBox(boolean value) {
        hasSearchBox = value;
    }

    @Override
    public void openGui() {
        refreshWidgets();
        super.openGui();
    }

    @Override
    public void refreshWidgets() {
        panel = new Panel();
        addButtons(panel);
    }
}
