package dev.ftb.mods.ftblibrary.config;

/** Stand-in for FTB Library: told whether an edit was accepted (saved) or not (closed). */
@FunctionalInterface
public interface ConfigCallback {
    void save(boolean accepted);
}
