package dev.ftb.mods.ftblibrary.config.ui;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.ui.BaseScreen;

/** Stand-in for FTB Library: the screen that edits a config group; Save accepts it, Close does not. */
public class EditConfigScreen extends BaseScreen {
    public final ConfigGroup group;

    public EditConfigScreen(ConfigGroup group) {
        this.group = group;
    }

    public void doAccept() {
        closeGui();
        group.save(true);
    }

    public void doCancel() {
        closeGui();
        group.save(false);
    }
}
