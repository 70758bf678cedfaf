package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.level.Level;

/**
 * Stand-in for Cobblemon: a Pokémon described by a spec of space-separated tokens: a species name,
 * {@code species=}, {@code level=}, {@code name=yes|true|no|false} flags (each a true one an aspect)
 * and bare aspect words such as {@code shiny}.
 */
public class PokemonProperties {
    private String species;
    private int level = 1;
    private final Set<String> aspects = new LinkedHashSet<>();

    /**
     * Only species=, level= and yes/true flag tokens count here; a key such as gender=male is
     * dropped, whereas Cobblemon's parser also reads keys like gender, nature and form.
     */
    public static PokemonProperties parse(String spec) {
        PokemonProperties props = new PokemonProperties();
        for (String token : spec.trim().split("\\s+")) {
            int eq = token.indexOf('=');
            String key = (eq < 0 ? token : token.substring(0, eq)).toLowerCase();
            String value = eq < 0 ? "" : token.substring(eq + 1).toLowerCase();
            if (key.isEmpty()) continue;
            if (key.equals("species")) props.species = value;
            else if (key.equals("level")) props.level = Integer.parseInt(value);
            else if (eq < 0 && props.species == null && PokemonSpecies.INSTANCE.getByName(key) != null) props.species = key;
            else if (eq < 0 || value.equals("yes") || value.equals("true")) props.aspects.add(key);
        }
        return props;
    }

    public String getSpecies() {
        return species;
    }

    public Set<String> getAspects() {
        return aspects;
    }

    public Pokemon create() {
        Species found = species == null ? null : PokemonSpecies.INSTANCE.getByName(species);
        if (found == null) throw new IllegalArgumentException("Unknown species: " + species);
        return new Pokemon(found, level, aspects);
    }

    public PokemonEntity createEntity(Level world) {
        return new PokemonEntity(world, create());
    }
}
