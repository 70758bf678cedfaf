package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.client.entity.PokemonClientDelegate;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Stand-in for Cobblemon: a Pokémon in a world, sized by its species and form, with synced pose type and moving flag. */
public class PokemonEntity extends LivingEntity {
    private static final EntityDataAccessor<PoseType> POSE_TYPE = new EntityDataAccessor<>();
    private static final EntityDataAccessor<Boolean> MOVING = new EntityDataAccessor<>();

    private final Pokemon pokemon;
    /**
     * Always the client delegate, on either side; Cobblemon's entity uses a server delegate when
     * the world is not client-side.
     */
    private final PokemonClientDelegate delegate = new PokemonClientDelegate(this);

    public PokemonEntity(Level level, Pokemon pokemon) {
        super(level, pokemon.getSpecies().getWidth() * pokemon.getForm().getScale(),
            pokemon.getSpecies().getHeight() * pokemon.getForm().getScale());
        this.pokemon = pokemon;
        m_20088_().m_135381_(POSE_TYPE, PoseType.STAND);
        m_20088_().m_135381_(MOVING, false);
    }

    public static EntityDataAccessor<PoseType> getPOSE_TYPE() {
        return POSE_TYPE;
    }

    public static EntityDataAccessor<Boolean> getMOVING() {
        return MOVING;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public PokemonSideDelegate getDelegate() {
        return delegate;
    }
}
