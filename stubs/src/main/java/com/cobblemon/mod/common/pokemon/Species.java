package com.cobblemon.mod.common.pokemon;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Cobblemon: a species with its hitbox, its forms (the first is the base) and whether it is implemented. */
public class Species {
    private final String name;
    private final float width;
    private final float height;
    private final boolean implemented;
    private final List<FormData> forms;

    public Species(String name, float width, float height, boolean implemented, FormData... forms) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.implemented = implemented;
        this.forms = List.of(forms);
    }

    public String getName() {
        return name;
    }

    public String showdownId() {
        return name.toLowerCase().replaceAll("[^a-z0-9]", "");
    }

    /**
     * Gives the literal name; Cobblemon's version gives a translatable component keyed from the
     * species identifier.
     */
    public MutableComponent getTranslatedName() {
        return Component.m_237113_(name);
    }

    public ResourceLocation getResourceIdentifier() {
        return new ResourceLocation("cobblemon", showdownId());
    }

    public List<FormData> getForms() {
        return forms;
    }

    public boolean getImplemented() {
        return implemented;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
