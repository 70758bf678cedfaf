package dev.ftb.mods.ftblibrary.util.client;

import dev.ftb.mods.ftblibrary.icon.Icon;

import net.minecraft.network.chat.ComponentContents;

/** Stand-in for FTB Library: an image inside rich text. */
public class ImageComponent implements ComponentContents {
    public Icon image;
    public int width = 100;
    public int height = 100;
    public int align = 1;
    public boolean fit = false;
}
