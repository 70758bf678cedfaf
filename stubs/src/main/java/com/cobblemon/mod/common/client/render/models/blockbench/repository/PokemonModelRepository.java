package com.cobblemon.mod.common.client.render.models.blockbench.repository;

import com.cobblemon.mod.common.client.render.models.blockbench.PoseableEntityModel;
import com.cobblemon.mod.common.client.render.models.blockbench.pose.Pose;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for Cobblemon: the loaded models, a few poses per species (a mega form adds "roar");
 * each pose serves the pose type of its name. A species with no model here gives null.
 */
public final class PokemonModelRepository {
    public static final PokemonModelRepository INSTANCE = new PokemonModelRepository();

    private static final Map<String, String[]> POSES = Map.of(
        "pikachu", new String[] {"stand", "walk", "sleep"},
        "eevee", new String[] {"stand", "walk", "sleep"},
        "chimecho", new String[] {"hover", "float"},
        "charizard", new String[] {"stand", "walk", "fly", "hover"},
        "vulpix", new String[] {"stand", "walk"});

    private PokemonModelRepository() {
    }

    public PoseableEntityModel<PokemonEntity> getPoser(ResourceLocation species, Set<String> aspects) {
        String[] names = POSES.get(species.path());
        if (names == null) return null;
        PoseableEntityModel<PokemonEntity> model = new PoseableEntityModel<>();
        for (String name : names) {
            model.getPoses().put(name, new Pose<>(name, Set.of(PoseType.valueOf(name.toUpperCase()))));
        }
        if (aspects.contains("mega_x") || aspects.contains("mega_y")) {
            model.getPoses().put("roar", new Pose<>("roar", Set.of(PoseType.STAND)));
        }
        return model;
    }
}
