package dev.ftb.mods.ftblibrary.config;

/** Stand-in for FTB Library: a text row. */
public class StringConfig extends ConfigValue<String> {
}
