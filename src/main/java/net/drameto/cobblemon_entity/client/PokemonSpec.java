package net.drameto.cobblemon_entity.client;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Reads and composes Cobblemon spec strings ("shiny charizard level=5", "pikachu shiny=yes"), and
 * turns a spec into a live Pokémon entity.
 */
@OnlyIn(Dist.CLIENT)
public final class PokemonSpec {
    /** An aspect written as a flag: name=yes or name=true. */
    private static final Pattern ASPECT_FLAG = Pattern.compile("(?i)([^\\s=]+)=(yes|true)");

    private PokemonSpec() {
    }

    /** Null for an empty spec, an unknown species or any failure, so callers fall back and retry. */
    public static Entity createPokemon(Level level, String spec) {
        if (spec == null || spec.isBlank()) return null;
        try {
            PokemonProperties properties = PokemonProperties.parse(spec);
            String species = properties.getSpecies();
            if (species == null || PokemonSpecies.INSTANCE.getByName(species) == null) return null;
            return properties.createEntity(level);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The spec without its aspect tokens (name=yes, name=true, or a bare known aspect), each aspect
     * added to {@code out} when it is not null. Other tokens are kept as written; {json} is left alone.
     */
    public static String stripAspects(String spec, Set<String> out) {
        if (spec.startsWith("{")) return spec;
        List<String> known = PokemonAspects.all();
        StringBuilder kept = new StringBuilder();
        for (String token : spec.trim().split("\\s+")) {
            if (token.isEmpty()) continue;
            Matcher flag = ASPECT_FLAG.matcher(token);
            String aspect = flag.matches() ? flag.group(1).toLowerCase()
                : known.contains(token.toLowerCase()) ? token.toLowerCase() : null;
            if (aspect == null) kept.append(' ').append(token);
            else if (out != null) out.add(aspect);
        }
        return kept.toString().trim();
    }

    /** The species= value, else the first bare word; "" when there is none or for {json}. */
    public static String speciesOf(String spec) {
        if (spec.startsWith("{")) return "";
        String bare = "";
        for (String token : spec.trim().split("\\s+")) {
            if (token.regionMatches(true, 0, "species=", 0, 8)) return token.substring(8);
            if (bare.isEmpty() && !token.contains("=")) bare = token;
        }
        return bare;
    }

    /** The base spec followed by name=yes for each aspect. */
    public static String withAspects(String base, Set<String> aspects) {
        StringBuilder out = new StringBuilder(base.trim());
        for (String aspect : aspects) out.append(' ').append(aspect).append("=yes");
        return out.toString().trim();
    }
}
