/*
 * Checks how PokemonIcon draws and how quest objects pick it up, along with the spec string
 * helpers underneath. Each test starts with a client world and an empty list of recorded entity
 * draws. Every draw records the entity, its transform and its colour, and screen() maps a
 * model-space height through that transform to pixel positions. The tests cover fitting to the
 * cell, the display settings, the fallback with its one-second retry, icon caching on quest
 * objects, and the {pokemon:} text token.
 */
package net.drameto.cobblemon_entity.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.client.entity.PokemonClientDelegate;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Species;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.util.client.ClientTextComponentUtils;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ChapterImage;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import dev.ftb.mods.ftbquests.quest.task.Task;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.drameto.cobblemon_entity.PokemonImageHolder;
import net.drameto.cobblemon_entity.PokemonImageSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.ModLoader;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 4 (display), 7, 8 and 11, and the spec rules they rest on. */
class PokemonIconTest {
    /**
     * Shared by all tests and cleared before each, so indexes count draws within one test.
     */
    static final List<EntityRenderDispatcher.Draw> DRAWS = Minecraft.m_91087_().m_91290_().draws;
    final GuiGraphics graphics = new GuiGraphics();

    @BeforeEach
    void openWorld() {
        Minecraft.m_91087_().f_91073_ = new Level();
        DRAWS.clear();
    }

    static PokemonImageSettings pokemon(Object holder, String spec) {
        PokemonImageSettings s = ((PokemonImageHolder) holder).cobblemonentity$pokemon();
        s.enabled = true;
        s.spec = spec;
        return s;
    }

    static Vector3f screen(EntityRenderDispatcher.Draw draw, float modelY) {
        return draw.matrix().transformPosition(new Vector3f(0, modelY, 0));
    }

    @Test
    void drawsThePokemonFittedToTheCell() {
        new PokemonIcon("pikachu").draw(graphics, 10, 20, 32, 32);
        EntityRenderDispatcher.Draw draw = DRAWS.get(0);
        assertEquals("Pikachu", ((PokemonEntity) draw.entity()).getPokemon().getSpecies().getName());
        // 0.6 wide and 0.8 high: the height limits the scale to 40, feet on the bottom edge, head on the top
        assertEquals(26f, screen(draw, 0).x, 1e-4);
        // The cell spans x 10 to 42 and y 20 to 52: the centre x is 10+16=26, the feet sit on 52,
        // and the head is at 52-0.8*40=20.
        assertEquals(52f, screen(draw, 0).y, 1e-4);
        assertEquals(20f, screen(draw, 0.8f).y, 1e-4);
        // Without silhouette the colour is plain white, the pose stack is back to one entry after
        // drawing, and no fallback item is drawn.
        assertArrayEquals(new float[] {1, 1, 1, 1}, draw.colour());
        assertEquals(1, graphics.m_280168_().depth());
        assertTrue(graphics.items.isEmpty());
    }

    @Test
    void sizeOffsetsRotationAnimationAndSilhouetteApply() {
        // The arguments are size 0.5, offsets 0.25 and 0.5, rotation 90, no spin, animation sleep
        // and silhouette on.
        new PokemonIcon("pikachu", 0.5f, 0.25f, 0.5f, 90f, false, "sleep", true).draw(graphics, 10, 20, 32, 32);
        EntityRenderDispatcher.Draw draw = DRAWS.get(0);
        // Size 0.5 halves the scale to 20, so the body is 16 pixels high; an x offset of 0.25 of
        // the 32-wide cell moves the centre 8 pixels, from 26 to 34, and the y offset lifts the
        // feet to 28.
        assertEquals(34f, screen(draw, 0).x, 1e-4);
        assertEquals(28f, screen(draw, 0).y, 1e-4);
        assertEquals(12f, screen(draw, 0.8f).y, 1e-4);
        // Rotating 90 degrees about the vertical turns the model's x axis into -z, still scaled by
        // 20.
        Vector3f side = draw.matrix().transformDirection(new Vector3f(1, 0, 0));
        assertEquals(0f, side.x, 1e-4);
        assertEquals(-20f, side.z, 1e-4);
        // Silhouette draws in black, and the shader colour is back to white after the draw.
        assertArrayEquals(new float[] {0, 0, 0, 1}, draw.colour());
        assertArrayEquals(new float[] {1, 1, 1, 1}, RenderSystem.getShaderColor());
        PokemonEntity entity = (PokemonEntity) draw.entity();
        // The named animation reaches both the client pose and the entity's pose type.
        assertEquals("sleep", ((PokemonClientDelegate) entity.getDelegate()).getPose());
        assertEquals(PoseType.SLEEP, entity.m_20088_().m_135370_(PokemonEntity.getPOSE_TYPE()));

        // Pikachu is given fly here; the test expects no pose and the STAND type, so an animation
        // the model lacks is not applied.
        new PokemonIcon("pikachu", 1, 0, 0, 0, false, "fly", false).draw(graphics, 0, 0, 32, 32);
        entity = (PokemonEntity) DRAWS.get(1).entity();
        assertEquals("", ((PokemonClientDelegate) entity.getDelegate()).getPose());
        assertEquals(PoseType.STAND, entity.m_20088_().m_135370_(PokemonEntity.getPOSE_TYPE()));
    }

    @Test
    void spinTurnsWithTime() {
        // The yaw is bounded by the clock read before and after the draw, on a 15000 ms cycle;
        // 7500 ms into the cycle gives 180 degrees on top of the rotation of 30.
        long before = System.currentTimeMillis() % 15000;
        new PokemonIcon("eevee", 1, 0, 0, 30f, true, "", false).draw(graphics, 0, 0, 32, 32);
        long after = System.currentTimeMillis() % 15000;
        Vector3f side = DRAWS.get(0).matrix().transformDirection(new Vector3f(1, 0, 0));
        // Recovers the yaw from the turned x axis, removes the fixed 30 and wraps the result into
        // 0 to 360.
        double yaw = (Math.toDegrees(Math.atan2(-side.z, side.x)) - 30 + 720) % 360;
        assertTrue(yaw >= before * 360.0 / 15000 - 1e-3 && yaw <= after * 360.0 / 15000 + 1e-3, "yaw " + yaw);
    }

    @Test
    void noWorldOrBadSpecDrawsTheBarrierAndRetriesAfterASecond() throws Exception {
        // With no world the icon cannot build its entity and draws the fallback item instead.
        Minecraft.m_91087_().f_91073_ = null;
        PokemonIcon icon = new PokemonIcon("pikachu");
        icon.draw(graphics, 0, 0, 32, 32);
        assertEquals(List.of(Items.f_42007_), graphics.items);

        Level world = new Level();
        Minecraft.m_91087_().f_91073_ = world;
        icon.draw(graphics, 0, 0, 32, 32);
        icon.draw(graphics, 0, 0, 32, 32);
        // Within one world, the built entity is reused from draw to draw.
        assertSame(DRAWS.get(0).entity(), DRAWS.get(1).entity());
        Minecraft.m_91087_().f_91073_ = new Level();
        icon.draw(graphics, 0, 0, 32, 32);
        // A new world object makes the icon build a fresh entity for it.
        assertNotSame(world, DRAWS.get(2).entity().level());

        // Bulbasaur is not registered yet, so this draw falls back; registering it does not help
        // the very next draw, because a failed build waits about a second before retrying.
        PokemonIcon later = new PokemonIcon("bulbasaur");
        later.draw(graphics, 0, 0, 32, 32);
        PokemonSpecies.INSTANCE.register(new Species("Bulbasaur", 0.7f, 0.7f, true, new FormData("Normal", 1f)));
        later.draw(graphics, 0, 0, 32, 32);
        // There are two draws from the first world and one from the second; the three items are
        // the no-world draw and both bulbasaur fallbacks.
        assertEquals(3, DRAWS.size());
        assertEquals(3, graphics.items.size());
        Thread.sleep(1100);
        // After more than a second the retry succeeds and adds the fourth draw.
        later.draw(graphics, 0, 0, 32, 32);
        assertEquals(4, DRAWS.size());
    }

    @Test
    void specParsingKeepsTokensAndCollectsAspects() {
        Set<String> aspects = new LinkedHashSet<>();
        // A bare known aspect is removed and collected, and the other tokens keep their order.
        assertEquals("charizard level=5", PokemonSpec.stripAspects("shiny charizard level=5", aspects));
        assertEquals(Set.of("shiny"), aspects);
        aspects.clear();
        // The flag value is matched without regard to case, as with TRUE, and the aspects are
        // collected lowercased, in order.
        assertEquals("chimecho", PokemonSpec.stripAspects("chimecho shiny=yes mega=TRUE", aspects));
        assertEquals(List.of("shiny", "mega"), List.copyOf(aspects));
        // shiny=no is not an aspect flag, so it stays; a null set simply discards any aspects
        // found.
        assertEquals("pikachu shiny=no", PokemonSpec.stripAspects("pikachu shiny=no", null));
        String json = "{\"species\":\"eevee\"}";
        // JSON specs pass through untouched and have no species.
        assertEquals(json, PokemonSpec.stripAspects(json, aspects));
        assertEquals("", PokemonSpec.speciesOf(json));
        assertEquals("charizard", PokemonSpec.speciesOf("charizard level=5"));
        // A species= token wins over word position, and a spec made only of key=value tokens has
        // no species.
        assertEquals("eevee", PokemonSpec.speciesOf("level=5 species=eevee"));
        assertEquals("", PokemonSpec.speciesOf("level=5"));
        assertEquals("eevee level=5 shiny=yes alolan=yes", PokemonSpec.withAspects("eevee level=5", new LinkedHashSet<>(List.of("shiny", "alolan"))));
        assertTrue(PokemonAspects.all().containsAll(List.of("partner", "shiny", "mega_x")));

        Level world = Minecraft.m_91087_().f_91073_;
        // An empty spec, an unknown species, JSON and a bad level value all give null rather than
        // throwing.
        for (String bad : new String[] {"", "missingno", json, "pikachu level=high"}) {
            assertNull(PokemonSpec.createPokemon(world, bad), bad);
        }
        PokemonEntity vulpix = (PokemonEntity) PokemonSpec.createPokemon(world, "vulpix alolan");
        assertEquals("Alola", vulpix.getPokemon().getForm().getName());
        // The aspect changes the pose list: mega_x adds roar to charizard's four poses, and with
        // no world the list is empty.
        assertEquals(List.of("fly", "hover", "roar", "stand", "walk"), PokemonAnimations.posesFor("charizard mega_x=yes"));
        Minecraft.m_91087_().f_91073_ = null;
        assertEquals(List.of(), PokemonAnimations.posesFor("charizard"));
    }

    @Test
    void tasksRewardsAndQuestsShowTheirPokemonElseTheStockIcon() {
        Quest quest = new Quest(1, new Chapter(2));
        Task plain = new Task(3, quest);
        Task first = new Task(4, quest);
        Task second = new Task(5, quest);
        quest.getTasks().addAll(List.of(plain, first, second));
        // With nothing enabled, tasks and the quest keep the stock icon.
        assertSame(Icons.ACCEPT, plain.getIcon());
        assertSame(Icons.ACCEPT, quest.getIcon());

        PokemonImageSettings s = pokemon(plain, "eevee");
        Icon icon = plain.getIcon();
        assertEquals(new PokemonIcon("eevee"), icon);
        // The icon is cached: asking again returns the same object until dirty is set.
        assertSame(icon, plain.getIcon());
        s.spec = "pikachu";
        s.dirty = true;
        assertEquals(new PokemonIcon("pikachu"), plain.getIcon());
        // A task's own Pokémon does not become the quest icon unless useAsQuestIcon is set.
        assertSame(Icons.ACCEPT, quest.getIcon());

        pokemon(first, "charizard").useAsQuestIcon = true;
        pokemon(second, "chimecho").useAsQuestIcon = true;
        // With two tasks flagged, the first one in task order supplies the quest icon.
        assertEquals(new PokemonIcon("charizard"), quest.getIcon());
        Reward reward = new Reward(6, quest);
        pokemon(reward, "vulpix");
        assertEquals(new PokemonIcon("vulpix"), reward.getIcon());
    }

    @Test
    void chapterImageShowsItsCachedPokemonWhenEnabled() {
        ChapterImage image = new ChapterImage(new Chapter(1));
        assertSame(Icons.INFO, image.getImage());
        PokemonImageSettings s = pokemon(image, "chimecho");
        Icon icon = image.getImage();
        assertEquals(new PokemonIcon("chimecho"), icon);
        // Chapter images cache the same way and rebuild only after dirty is set.
        assertSame(icon, image.getImage());
        s.spec = "eevee";
        s.dirty = true;
        assertEquals(new PokemonIcon("eevee"), image.getImage());
    }

    @Test
    void pokemonTokenInQuestTextBecomesAnImage() throws Exception {
        ModLoader.loadMods();
        Component text = ClientTextComponentUtils.parse(
            "Catch {pokemon:shiny%20charizard width:40 height:60} or {pokemon:eevee align:left fit:true} {image:foo}");
        // Siblings alternate between plain text and parsed parts, so the two Pokémon images sit at
        // 1 and 3 and the image token at 5.
        ImageComponent image = (ImageComponent) text.getSiblings().get(1).m_214077_();
        assertEquals(new PokemonIcon("shiny charizard"), image.image);
        assertEquals(40, image.width);
        assertEquals(60, image.height);
        ImageComponent other = (ImageComponent) text.getSiblings().get(3).m_214077_();
        assertEquals(0, other.align);
        assertTrue(other.fit);
        // The image token is left as its literal text.
        assertEquals("{image:foo}", text.getSiblings().get(5).getString());
        // A token without a pokemon key returns null so that other parsers can take it.
        assertNull(new PokemonTextComponentParser().parse("image:foo", Map.of("image", "foo")));
    }
}
