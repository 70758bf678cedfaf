/*
 * Adds the Pokémon text-component parser to FTB Library's client text utilities; a static flag
 * makes every init call after the first do nothing.
 */
package net.drameto.cobblemon_entity.client;

import dev.ftb.mods.ftblibrary.util.client.ClientTextComponentUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Client-only wiring: registers the Pokémon rich-text parser. */
@OnlyIn(Dist.CLIENT)
public final class FtbQuestsCobblemonEntityClient {
    private static boolean initialized = false;

    private FtbQuestsCobblemonEntityClient() {
    }

    public static void init() {
        // Prevents registering a second parser instance on repeated calls.
        if (initialized) return;
        initialized = true;
        ClientTextComponentUtils.addCustomParser(new PokemonTextComponentParser());
    }
}
