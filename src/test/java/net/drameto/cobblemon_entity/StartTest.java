/*
 * Boots the mod through the loader and checks what start-up leaves behind. The entry class must be
 * the loaded mod, and the text parser must be registered exactly once. A newly built task must
 * already carry the Pokémon settings interface.
 */
package net.drameto.cobblemon_entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.ftb.mods.ftblibrary.util.client.ClientTextComponentUtils;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.task.Task;

import net.drameto.cobblemon_entity.client.FtbQuestsCobblemonEntityClient;
import net.drameto.cobblemon_entity.client.PokemonTextComponentParser;
import net.minecraftforge.fml.loading.ModLoader;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void loadingTheModRegistersTheParserOnceAndTasksCarrySettings() throws Exception {
        assertInstanceOf(FtbQuestsCobblemonEntity.class, ModLoader.loadMods().get(0));
        // A second init on top of the loader's must not add a duplicate parser.
        FtbQuestsCobblemonEntityClient.init();
        assertEquals(1, ClientTextComponentUtils.getCustomParsers().size());
        assertInstanceOf(PokemonTextComponentParser.class, ClientTextComponentUtils.getCustomParsers().get(0));
        assertInstanceOf(PokemonImageHolder.class, new Task(1, new Quest(2, new Chapter(3))));
    }
}
