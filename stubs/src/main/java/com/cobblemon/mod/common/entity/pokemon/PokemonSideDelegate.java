package com.cobblemon.mod.common.entity.pokemon;

/** Stand-in for Cobblemon: the side-specific half of a Pokémon entity. */
public interface PokemonSideDelegate {
}
