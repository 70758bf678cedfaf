package dev.ftb.mods.ftblibrary.icon;

import net.minecraft.client.gui.GuiGraphics;

/** Stand-in for FTB Library: something drawable in a cell. */
public abstract class Icon {
    public abstract void draw(GuiGraphics graphics, int x, int y, int w, int h);
}
