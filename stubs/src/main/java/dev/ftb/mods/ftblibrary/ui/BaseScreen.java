package dev.ftb.mods.ftblibrary.ui;

import net.minecraft.network.chat.Component;

/** Stand-in for FTB Library: a screen; the open one is recorded, and closing returns to the one before. */
public class BaseScreen extends Widget {
    public static BaseScreen current;
    private BaseScreen previous;

    public void openGui() {
        previous = current;
        current = this;
    }

    public void closeGui() {
        if (current == this) current = previous;
    }

    public Component getTitle() {
        return Component.m_237113_("");
    }

    public void refreshWidgets() {
    }
}
