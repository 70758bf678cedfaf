package dev.ftb.mods.ftblibrary.ui;

/** Stand-in for FTB Library: GUI draw-state helpers; with no device here there is nothing to reset. */
public final class GuiHelper {
    private GuiHelper() {
    }

    public static void setupDrawing() {
    }
}
