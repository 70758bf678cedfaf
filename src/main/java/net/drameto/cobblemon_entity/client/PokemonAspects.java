package net.drameto.cobblemon_entity.client;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** All known Cobblemon aspects, harvested from the loaded species forms and merged with a
 * common core. */
@OnlyIn(Dist.CLIENT)
public final class PokemonAspects {
    /** Frequent aspects that are always offered, even when no loaded form lists them. */
    private static final String[] COMMON = {
            "shiny", "mega", "mega_x", "mega_y", "primal", "gmax", "eternamax",
            "alolan", "galarian", "hisuian", "paldean", "paldean_aqua", "paldean_blaze", "paldean_combat",
    };

    private PokemonAspects() {}

    /**
     * Returns a sorted list without duplicates. The COMMON entries are present even when species
     * lookup fails.
     */
    public static List<String> all() {
        TreeSet<String> set = new TreeSet<>();
        Collections.addAll(set, COMMON);
        try {
            for (Species species : PokemonSpecies.INSTANCE.getImplemented()) {
                for (FormData form : species.getForms()) {
                    set.addAll(form.getAspects());
                }
            }
        } catch (Throwable ignored) {
            // Species data unavailable -> common core only
        }
        return new ArrayList<>(set);
    }
}
