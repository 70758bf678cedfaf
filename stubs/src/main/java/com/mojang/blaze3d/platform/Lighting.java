package com.mojang.blaze3d.platform;

/** Stand-in for the game's GUI lighting presets; with no device here there is nothing to set. */
public final class Lighting {
    private Lighting() {
    }

    public static void m_84930_() {
    }

    public static void m_84931_() {
    }
}
