package net.drameto.cobblemon_entity;

/** A quest object that carries Pokémon image settings; mixins add it to tasks, rewards and chapter images. */
public interface PokemonImageHolder {
    PokemonImageSettings cobblemonentity$pokemon();
}
