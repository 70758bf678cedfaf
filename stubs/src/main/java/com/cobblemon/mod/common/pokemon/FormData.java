package com.cobblemon.mod.common.pokemon;

import java.util.List;

/** Stand-in for Cobblemon: a form of a species, the aspects that select it and its size against the base form. */
public class FormData {
    private final String name;
    private final float scale;
    private final List<String> aspects;

    public FormData(String name, float scale, String... aspects) {
        this.name = name;
        this.scale = scale;
        this.aspects = List.of(aspects);
    }

    public String getName() {
        return name;
    }

    public float getScale() {
        return scale;
    }

    public List<String> getAspects() {
        return aspects;
    }
}
