package com.cobblemon.mod.common.pokemon;

import java.util.Set;

/** Stand-in for Cobblemon: one Pokémon; its form is the first whose aspects it all has, else the base form. */
public class Pokemon {
    private final Species species;
    private final int level;
    private final Set<String> aspects;
    private final FormData form;

    public Pokemon(Species species, int level, Set<String> aspects) {
        this.species = species;
        this.level = level;
        this.aspects = Set.copyOf(aspects);
        this.form = species.getForms().stream()
            .filter(f -> !f.getAspects().isEmpty() && aspects.containsAll(f.getAspects()))
            .findFirst().orElse(species.getForms().get(0));
    }

    public Species getSpecies() {
        return species;
    }

    public int getLevel() {
        return level;
    }

    public Set<String> getAspects() {
        return aspects;
    }

    public FormData getForm() {
        return form;
    }
}
