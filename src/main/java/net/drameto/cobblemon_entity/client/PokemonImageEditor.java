/*
 * Builds the Pokémon section of an FTB config screen from a PokemonImageSettings object.
 * PokemonSpecControls adds its rows first, then this adds the animation, size, offset, rotation,
 * spin and silhouette rows. Each row is bound through edit, so saving it writes one field and sets
 * dirty, which holders read to rebuild a cached icon. The animation row looks up the spec row, so
 * it must be added after PokemonSpecControls has put that row in the group.
 */
package net.drameto.cobblemon_entity.client;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ConfigValue;

import java.util.function.Consumer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.drameto.cobblemon_entity.PokemonImageSettings;
import net.drameto.cobblemon_entity.client.config.PokemonAnimationConfig;
import net.drameto.cobblemon_entity.client.config.PokemonSpecControls;

/** Fills a config group with the Pokémon rows; each writes into the given settings and marks them dirty. */
@OnlyIn(Dist.CLIENT)
public final class PokemonImageEditor {
    /**
     * Only static helpers; the class is never instantiated.
     */
    private PokemonImageEditor() {
    }

    /** The "use as quest icon" row is offered for tasks only. */
    public static void fillEditor(ConfigGroup g, PokemonImageSettings s, boolean task) {
        PokemonSpecControls.addControls(g, s.spec, edit(s, v -> s.spec = v));
        // The animation list follows the spec row's current value, typed or composed, not the saved spec.
        ConfigValue<?> specRow = g.getValues().stream().filter(v -> "spec".equals(v.id)).findFirst().orElseThrow();
        // One consumer serves both the picker list inside PokemonAnimationConfig and the row's
        // save callback, so either path stores the animation and sets dirty.
        Consumer<String> animation = edit(s, v -> s.animation = v);
        g.add("animation", new PokemonAnimationConfig(() -> (String) specRow.getValue(), animation), s.animation, animation, "")
            .setNameKey("cobblemon_entity.config.animation").setOrder(3);
        // The numbers after the setter are the default, minimum and maximum; a size of 0.5 draws
        // the Pokémon at half its fitted scale.
        g.addDouble("size", s.size, edit(s, v -> s.size = v.floatValue()), 1, 0.1, 10)
            .setNameKey("cobblemon_entity.config.size").setOrder(4);
        // Offsets span -1 to 1 as a fraction of the cell; in a 32-wide cell, 0.25 moves the
        // Pokémon 8 pixels right.
        g.addDouble("offset_x", s.offsetX, edit(s, v -> s.offsetX = v.floatValue()), 0, -1, 1)
            .setNameKey("cobblemon_entity.config.offset_x").setOrder(5);
        g.addDouble("offset_y", s.offsetY, edit(s, v -> s.offsetY = v.floatValue()), 0, -1, 1)
            .setNameKey("cobblemon_entity.config.offset_y").setOrder(6);
        g.addDouble("rotation", s.rotation, edit(s, v -> s.rotation = v.floatValue()), 0, -360, 360)
            .setNameKey("cobblemon_entity.config.rotation").setOrder(7);
        g.addBool("spin", s.spin, edit(s, v -> s.spin = v), false)
            .setNameKey("cobblemon_entity.config.spin").setOrder(8);
        g.addBool("silhouette", s.silhouette, edit(s, v -> s.silhouette = v), false)
            .setNameKey("cobblemon_entity.config.silhouette").setOrder(9);
        if (task) {
            g.addBool("use_as_quest_icon", s.useAsQuestIcon, edit(s, v -> s.useAsQuestIcon = v), false)
                .setNameKey("cobblemon_entity.config.use_as_quest_icon").setOrder(10);
        }
    }

    /**
     * Wraps a field setter so every saved row also flags the settings dirty; without the flag,
     * holders keep serving their old cached icon.
     */
    private static <T> Consumer<T> edit(PokemonImageSettings s, Consumer<T> set) {
        return v -> {
            set.accept(v);
            s.dirty = true;
        };
    }
}
