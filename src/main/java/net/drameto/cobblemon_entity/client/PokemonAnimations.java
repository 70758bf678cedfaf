package net.drameto.cobblemon_entity.client;

import com.cobblemon.mod.common.client.render.models.blockbench.PoseableEntityModel;
import com.cobblemon.mod.common.client.render.models.blockbench.repository.PokemonModelRepository;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** The animation states (poses) a Pokémon's loaded model actually has, so the Animations
 * dropdown only offers animations that exist for that Pokémon. */
@OnlyIn(Dist.CLIENT)
public final class PokemonAnimations {
    private PokemonAnimations() {}

    /** Pose keys for the given spec, or empty when it can't be resolved on the client. */
    public static List<String> posesFor(String spec) {
        Level level = Minecraft.m_91087_().f_91073_;
        if (level == null) return Collections.emptyList();
        try {
            Entity entity = PokemonSpec.createPokemon(level, spec);
            if (!(entity instanceof PokemonEntity pokemon)) return Collections.emptyList();
            PoseableEntityModel<PokemonEntity> model = PokemonModelRepository.INSTANCE.getPoser(
                    pokemon.getPokemon().getSpecies().getResourceIdentifier(),
                    pokemon.getPokemon().getAspects());
            if (model == null) return Collections.emptyList();
            // The TreeSet sorts the pose keys and removes duplicates, giving a stable dropdown
            // order.
            return new ArrayList<>(new TreeSet<>(model.getPoses().keySet()));
        } catch (Throwable t) {
            return Collections.emptyList();
        }
    }
}
