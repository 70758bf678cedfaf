package dev.ftb.mods.ftblibrary.ui;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;

import net.minecraft.network.chat.Component;

/** Stand-in for FTB Library: a button with a label and an icon. */
public abstract class SimpleTextButton extends Widget {
    public final Component title;
    public final Icon icon;

    public SimpleTextButton(Panel panel, Component title, Icon icon) {
        this.title = title;
        this.icon = icon;
    }

    public abstract void onClicked(MouseButton button);
}
