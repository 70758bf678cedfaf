package dev.ftb.mods.ftblibrary.ui;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/** Stand-in for FTB Library: a context menu entry that runs its action when clicked. */
public class ContextMenuItem {
    public final Component title;
    public final Icon icon;
    private final Consumer<MouseButton> callback;

    public ContextMenuItem(Component title, Icon icon, Consumer<MouseButton> callback) {
        this.title = title;
        this.icon = icon;
        this.callback = callback;
    }

    public void onClicked(MouseButton button) {
        callback.accept(button);
    }
}
