package dev.ftb.mods.ftblibrary.config;

import java.util.List;

/** Stand-in for FTB Library: the values an enum row offers and its default. */
public final class NameMap<E> {
    public final E defaultValue;
    public final List<E> values;

    private NameMap(E defaultValue, List<E> values) {
        this.defaultValue = defaultValue;
        this.values = values;
    }

    public static <E> NameMap<E> of(E defaultValue, E[] values) {
        return new NameMap<>(defaultValue, List.of(values));
    }

    public NameMap<E> create() {
        return this;
    }
}
