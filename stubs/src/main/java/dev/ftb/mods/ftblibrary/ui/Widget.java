package dev.ftb.mods.ftblibrary.ui;

/** Stand-in for FTB Library: a GUI element; there is no sound device here, so a click sound plays nothing. */
public class Widget {
    public void playClickSound() {
    }
}
