package dev.ftb.mods.ftblibrary.util.client;

import java.util.Map;

import net.minecraft.network.chat.Component;

/** Stand-in for FTB Library: turns a {key:value ...} token of rich text into a component, or null for one it does not handle. */
@FunctionalInterface
public interface CustomComponentParser {
    Component parse(String string, Map<String, String> properties);
}
