package dev.ftb.mods.ftblibrary.icon;

import net.minecraft.client.gui.GuiGraphics;

/** Stand-in for FTB Library: its stock texture icons, known here by name only (there are no textures). */
public final class Icons {
    public static final Icon ACCEPT = named("accept");
    public static final Icon COLOR_BLANK = named("color_blank");
    public static final Icon INFO = named("info");

    private Icons() {
    }

    private static Icon named(String name) {
        return new Icon() {
            @Override
            public void draw(GuiGraphics graphics, int x, int y, int w, int h) {
            }

            @Override
            public String toString() {
                return "ftblibrary:" + name;
            }
        };
    }
}
