package net.drameto.cobblemon_entity;

import net.drameto.cobblemon_entity.client.FtbQuestsCobblemonEntityClient;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** The mod's entry point; the mixins do the rest, and on the client the text parser is registered. */
@Mod("cobblemon_entity")
public final class FtbQuestsCobblemonEntity {
    public FtbQuestsCobblemonEntity() {
        if (FMLEnvironment.dist == Dist.CLIENT) FtbQuestsCobblemonEntityClient.init();
    }
}
