package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for Cobblemon: the loaded species, a few of them, each with its forms; more can be loaded later, as data packs do. */
public final class PokemonSpecies {
    public static final PokemonSpecies INSTANCE = new PokemonSpecies();

    /**
     * Only these six species exist here, whereas Cobblemon loads its full species list from its
     * data.
     */
    private final List<Species> species = new ArrayList<>(List.of(
        new Species("Pikachu", 0.6f, 0.8f, true, new FormData("Normal", 1f), new FormData("Partner", 1f, "partner")),
        new Species("Eevee", 0.6f, 0.7f, true, new FormData("Normal", 1f)),
        new Species("Chimecho", 0.5f, 1.1f, true, new FormData("Normal", 1f)),
        new Species("Charizard", 1.4f, 2.0f, true, new FormData("Normal", 1f),
            new FormData("Mega-X", 1.2f, "mega_x"), new FormData("Mega-Y", 1.25f, "mega_y")),
        new Species("Vulpix", 0.6f, 0.7f, true, new FormData("Normal", 1f), new FormData("Alola", 1f, "alolan")),
        new Species("Mew", 0.5f, 0.6f, false, new FormData("Normal", 1f))));

    private PokemonSpecies() {
    }

    public void register(Species loaded) {
        species.add(loaded);
    }

    public Collection<Species> getImplemented() {
        return species.stream().filter(Species::getImplemented).toList();
    }

    public Species getByName(String name) {
        return species.stream().filter(s -> s.showdownId().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
