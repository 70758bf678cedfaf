package dev.ftb.mods.ftblibrary.ui.input;

/** Stand-in for FTB Library: the mouse buttons. */
public enum MouseButton {
    LEFT, RIGHT
}
