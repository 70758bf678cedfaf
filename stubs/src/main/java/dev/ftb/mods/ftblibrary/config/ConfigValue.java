package dev.ftb.mods.ftblibrary.config;

import java.util.function.Consumer;

import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;

import net.minecraft.network.chat.Component;

/** Stand-in for FTB Library: one row of a config screen, with its id, name key, order, current value, setter and default. */
public class ConfigValue<T> {
    public String id;
    private T value;
    private T defaultValue;
    private Consumer<T> setter;
    private String nameKey;
    private int order;

    ConfigValue<T> init(String id, T value, Consumer<T> setter, T defaultValue) {
        this.id = id;
        this.value = value;
        this.setter = setter;
        this.defaultValue = defaultValue;
        return this;
    }

    public T getValue() {
        return value;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void setCurrentValue(T value) {
        this.value = value;
    }

    /** Hands the current value to the row's setter, as the screen does on save. */
    public void applyValue() {
        setter.accept(value);
    }

    public ConfigValue<T> setNameKey(String key) {
        nameKey = key;
        return this;
    }

    public String getNameKey() {
        return nameKey;
    }

    public ConfigValue<T> setOrder(int order) {
        this.order = order;
        return this;
    }

    public int getOrder() {
        return order;
    }

    public boolean getCanEdit() {
        return true;
    }

    public Component getStringForGUI(T value) {
        return Component.m_237113_(String.valueOf(value));
    }

    /** A click on the row; rows with their own editor override it. */
    public void onClicked(Widget widget, MouseButton button, ConfigCallback callback) {
    }
}
