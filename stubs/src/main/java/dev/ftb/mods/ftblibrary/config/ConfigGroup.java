package dev.ftb.mods.ftblibrary.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/** Stand-in for FTB Library: a config screen's rows and subgroups, saved or closed as one. */
public class ConfigGroup {
    public final String id;
    private final ConfigCallback savedCallback;
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<String, ConfigGroup> subgroups = new LinkedHashMap<>();

    public ConfigGroup(String id, ConfigCallback savedCallback) {
        this.id = id;
        this.savedCallback = savedCallback;
    }

    public Component getName() {
        return Component.m_237113_(id);
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public ConfigGroup getOrCreateSubgroup(String id) {
        return subgroups.computeIfAbsent(id, key -> new ConfigGroup(key, null));
    }

    public <T> ConfigValue<T> add(String id, ConfigValue<T> type, T value, Consumer<T> setter, T defaultValue) {
        values.add(type);
        return type.init(id, value, setter, defaultValue);
    }

    public StringConfig addString(String id, String value, Consumer<String> setter, String defaultValue) {
        return (StringConfig) add(id, new StringConfig(), value, setter, defaultValue);
    }

    public ConfigValue<Boolean> addBool(String id, boolean value, Consumer<Boolean> setter, boolean defaultValue) {
        return add(id, new ConfigValue<>(), value, setter, defaultValue);
    }

    public ConfigValue<Double> addDouble(String id, double value, Consumer<Double> setter, double defaultValue, double min, double max) {
        // Clamps in the setter, so an out-of-range value is saved as the nearest bound; the
        // library instead builds a DoubleConfig holding min and max.
        return add(id, new ConfigValue<>(), value, v -> setter.accept(Math.max(min, Math.min(max, v))), defaultValue);
    }

    public <E> ConfigValue<E> addEnum(String id, E value, Consumer<E> setter, NameMap<E> nameMap, E defaultValue) {
        // Ignores nameMap, unlike the library's EnumConfig, which offers its values.
        return add(id, new ConfigValue<>(), value, setter, defaultValue);
    }

    /** Accepted: every row's setter gets its current value, subgroups too; then the callback is told. */
    public void save(boolean accepted) {
        if (accepted) apply();
        if (savedCallback != null) savedCallback.save(accepted);
    }

    private void apply() {
        values.forEach(ConfigValue::applyValue);
        subgroups.values().forEach(ConfigGroup::apply);
    }
}
