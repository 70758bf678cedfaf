package com.cobblemon.mod.common.client.entity;

import com.cobblemon.mod.common.client.render.models.blockbench.PoseableEntityModel;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.PokemonModelRepository;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonSideDelegate;

/** Stand-in for Cobblemon: the client half of a Pokémon entity: its model, its current pose and its animation age. */
public class PokemonClientDelegate implements PokemonSideDelegate {
    private final PokemonEntity entity;
    private String pose = "";
    private int age;

    public PokemonClientDelegate(PokemonEntity entity) {
        this.entity = entity;
    }

    public PoseableEntityModel<PokemonEntity> getCurrentModel() {
        return PokemonModelRepository.INSTANCE.getPoser(
            entity.getPokemon().getSpecies().getResourceIdentifier(), entity.getPokemon().getAspects());
    }

    public String getPose() {
        return pose;
    }

    public void setPose(String pose) {
        this.pose = pose;
    }

    public int getAge() {
        return age;
    }

    public void updateAge(int age) {
        this.age = age;
    }
}
