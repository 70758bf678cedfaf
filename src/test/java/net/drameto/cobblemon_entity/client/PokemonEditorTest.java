/*
 * Drives the Pokémon editor as a player would: the quest screen menu entries that add, edit and
 * remove a task's Pokémon icon, the rows that fillEditor builds, the species, aspect and animation
 * pickers, and the chapter image config. Helpers find a row by id, list row ids in display order,
 * click a row to open its picker screen, and find a picker button by title. Each test starts with
 * a client world set, since the animation list reads poses only while a world exists.
 */
package net.drameto.cobblemon_entity.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ConfigValue;
import dev.ftb.mods.ftblibrary.config.ui.EditConfigScreen;
import dev.ftb.mods.ftblibrary.ui.BaseScreen;
import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftblibrary.ui.SimpleTextButton;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.ui.misc.ButtonListBaseScreen;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ChapterImage;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.task.Task;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.drameto.cobblemon_entity.PokemonImageHolder;
import net.drameto.cobblemon_entity.PokemonImageSettings;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 5, 6 and 4 (editor), as a player editing quests would use them. */
class PokemonEditorTest {
    final Chapter chapter = new Chapter(1);
    final Quest quest = new Quest(2, chapter);

    @BeforeEach
    void openWorld() {
        Minecraft.m_91087_().f_91073_ = new Level();
    }

    @SuppressWarnings("unchecked")
    static <T> ConfigValue<T> row(ConfigGroup group, String id) {
        return (ConfigValue<T>) group.getValues().stream().filter(v -> v.id.equals(id)).findFirst().orElseThrow();
    }

    static List<String> ids(ConfigGroup group) {
        return group.getValues().stream().sorted(Comparator.comparingInt(ConfigValue::getOrder)).map(v -> v.id).toList();
    }

    /** Clicks a row and returns the list it opened. */
    static ButtonListBaseScreen open(ConfigGroup group, String id) {
        // The accept callback is ignored; the click itself puts the picker list in
        // BaseScreen.current.
        row(group, id).onClicked(null, MouseButton.LEFT, accepted -> { });
        return (ButtonListBaseScreen) BaseScreen.current;
    }

    static SimpleTextButton button(ButtonListBaseScreen list, String title) {
        return list.panel.widgets.stream().map(w -> (SimpleTextButton) w)
            .filter(b -> b.title.getString().equals(title)).findFirst().orElseThrow();
    }

    /**
     * Fresh settings with only the spec set; after this they are reachable only through the
     * returned rows.
     */
    static ConfigGroup editor(String spec, boolean task) {
        PokemonImageSettings s = new PokemonImageSettings();
        s.spec = spec;
        ConfigGroup group = new ConfigGroup("cobblemon_entity", null);
        PokemonImageEditor.fillEditor(group, s, task);
        return group;
    }

    @Test
    void questScreenMenuAddsEditsAndRemovesThePokemon() {
        QuestScreen screen = new QuestScreen(chapter);
        screen.openGui();
        Task task = new Task(3, quest);
        PokemonImageSettings live = ((PokemonImageHolder) task).cobblemonentity$pokemon();
        List<ContextMenuItem> menu = new ArrayList<>();
        // A quest has no Pokémon settings and gets only the stock entry; a task gets the Pokémon
        // entry at index 1.
        screen.addObjectMenuItems(menu, () -> { }, quest, null);
        assertEquals(1, menu.size());
        menu.clear();
        screen.addObjectMenuItems(menu, () -> { }, task, null);
        assertEquals("Add Pokémon Icon", menu.get(1).title.getString());
        // The number of messages sent so far, so later checks can index the ones this test sends.
        int sent = EditObjectMessage.RECEIVED.size();

        menu.get(1).onClicked(MouseButton.LEFT);
        EditConfigScreen edit = (EditConfigScreen) BaseScreen.current;
        row(edit.group.getOrCreateSubgroup("cobblemon_entity"), "spec").setCurrentValue("eevee");
        // Cancelling must discard the typed spec: nothing enabled, no edit message, and the quest
        // screen back on top.
        edit.doCancel();
        assertFalse(live.enabled);
        assertEquals(sent, EditObjectMessage.RECEIVED.size());
        assertSame(screen, BaseScreen.current);

        menu.get(1).onClicked(MouseButton.LEFT);
        edit = (EditConfigScreen) BaseScreen.current;
        row(edit.group.getOrCreateSubgroup("cobblemon_entity"), "spec").setCurrentValue("eevee");
        // Accepting enables the settings, copies the spec, clears the task's cached data once and
        // sends the new tag.
        edit.doAccept();
        assertTrue(live.enabled);
        assertEquals("eevee", live.spec);
        assertEquals(1, task.cachedDataClears);
        CompoundTag received = EditObjectMessage.RECEIVED.get(sent);
        assertEquals("eevee", received.m_128469_("cobblemon_entity").m_128461_("spec"));
        assertSame(screen, BaseScreen.current);

        menu.clear();
        screen.addObjectMenuItems(menu, () -> { }, task, null);
        // Once enabled, the single add entry becomes separate edit and remove entries.
        assertEquals(List.of("Edit Pokémon Icon", "Remove Pokémon Icon"), menu.subList(1, 3).stream().map(i -> i.title.getString()).toList());
        live.dirty = false;
        // Remove turns the settings off and marks them dirty, and the tag sent afterwards has no
        // Pokémon key.
        menu.get(2).onClicked(MouseButton.LEFT);
        assertFalse(live.enabled);
        assertTrue(live.dirty);
        assertFalse(EditObjectMessage.RECEIVED.get(sent + 1).m_128441_("cobblemon_entity"));
    }

    @Test
    void rowsAreTranslatedAndWriteIntoTheSettings() {
        PokemonImageSettings s = new PokemonImageSettings();
        ConfigGroup group = new ConfigGroup("cobblemon_entity", null);
        PokemonImageEditor.fillEditor(group, s, true);
        // The species and aspects pickers from PokemonSpecControls come before the spec row, which
        // precedes the rows ordered 3 and up in fillEditor.
        assertEquals(List.of("species", "aspects", "spec", "animation", "size", "offset_x", "offset_y", "rotation", "spin",
            "silhouette", "use_as_quest_icon"), ids(group));
        // A name key that translates to itself has no language entry, so every row's key must
        // resolve to different text.
        group.getValues().forEach(v -> assertNotEquals(v.getNameKey(), Component.m_237115_(v.getNameKey()).getString()));
        // Without the task flag, the quest-icon row is left out.
        assertFalse(ids(editor("", false)).contains("use_as_quest_icon"));

        row(group, "size").setCurrentValue(2.5);
        row(group, "offset_y").setCurrentValue(-0.25);
        row(group, "rotation").setCurrentValue(90.0);
        row(group, "spin").setCurrentValue(true);
        row(group, "silhouette").setCurrentValue(true);
        row(group, "use_as_quest_icon").setCurrentValue(true);
        // Cleared here so the check below shows that saving the group, not setup, set it.
        s.dirty = false;
        group.save(true);
        // Double rows are narrowed to float when stored.
        assertEquals(List.of(2.5f, -0.25f, 90f), List.of(s.size, s.offsetY, s.rotation));
        assertTrue(s.spin && s.silhouette && s.useAsQuestIcon && s.dirty);
    }

    @Test
    void speciesAndAspectPickersRewriteTheSpec() {
        // The spec mixes a species, a plain token and two aspect flags, so the pickers can be seen
        // keeping what they do not own.
        ConfigGroup group = editor("pikachu level=5 shiny=yes sparkly=yes", true);
        ButtonListBaseScreen species = open(group, "species");
        List<String> names = species.panel.widgets.stream().map(w -> ((SimpleTextButton) w).title.getString()).toList();
        assertEquals("Pick a species; the spec below keeps its other tokens", names.get(0));
        // After the hint line, the species names must be in alphabetical order; Mew is expected to
        // be absent.
        assertEquals(names.subList(1, names.size()).stream().sorted().toList(), names.subList(1, names.size()));
        assertTrue(names.containsAll(List.of("Charizard", "Chimecho", "Eevee", "Pikachu", "Vulpix")) && !names.contains("Mew"));
        assertEquals(new PokemonIcon("eevee"), button(species, "Eevee").icon);
        // Picking a species swaps only the species token; level and both aspect flags stay as
        // written.
        button(species, "Eevee").onClicked(MouseButton.LEFT);
        assertEquals("eevee level=5 shiny=yes sparkly=yes", row(group, "spec").getValue());
        assertEquals("eevee", row(group, "species").getValue());

        ButtonListBaseScreen aspects = open(group, "aspects");
        // Aspects already in the spec are shown in green.
        assertTrue(button(aspects, "sparkly").title.getStyle().contains(ChatFormatting.GREEN));
        // Toggling shiny removes its flag, keeps the list open and redraws the button without
        // green.
        button(aspects, "shiny").onClicked(MouseButton.LEFT);
        assertEquals("eevee level=5 sparkly=yes", row(group, "spec").getValue());
        assertSame(aspects, BaseScreen.current);
        assertFalse(button(aspects, "shiny").title.getStyle().contains(ChatFormatting.GREEN));
    }

    @Test
    void typedSpeciesSurvivesAnAspectToggle() {
        ConfigGroup group = editor("pikachu", false);
        // The new spec is typed but not saved; the pickers must start from the row's typed value,
        // not the saved pikachu.
        row(group, "spec").setCurrentValue("vulpix level=3");
        button(open(group, "aspects"), "alolan").onClicked(MouseButton.LEFT);
        assertEquals("vulpix level=3 alolan=yes", row(group, "spec").getValue());

        ConfigGroup retyped = editor("pikachu", false);
        row(retyped, "spec").setCurrentValue("vulpix level=3");
        // The species picker replaces the typed vulpix and keeps level=3.
        button(open(retyped, "species"), "Pikachu").onClicked(MouseButton.LEFT);
        assertEquals("pikachu level=3", row(retyped, "spec").getValue());
    }

    @Test
    void animationListOffersTheModelPoses() {
        PokemonImageSettings s = new PokemonImageSettings();
        s.spec = "charizard";
        s.animation = "fly";
        ConfigGroup group = new ConfigGroup("cobblemon_entity", null);
        PokemonImageEditor.fillEditor(group, s, true);
        ButtonListBaseScreen list = open(group, "animation");
        // The list starts with Default, then the model's poses for the current spec; the saved fly
        // is shown in green.
        assertEquals(List.of("Default", "fly", "hover", "stand", "walk"),
            list.panel.widgets.stream().map(w -> ((SimpleTextButton) w).title.getString()).toList());
        assertTrue(button(list, "fly").title.getStyle().contains(ChatFormatting.GREEN));
        // Picking a pose writes straight into the settings and closes the list.
        button(list, "hover").onClicked(MouseButton.LEFT);
        assertEquals("hover", s.animation);
        assertFalse(BaseScreen.current == list);

        // After the spec row changes to a species with no poses, reopening the list shows only
        // Default and a notice, so the list follows the row, not the saved spec.
        row(group, "spec").setCurrentValue("mew");
        assertEquals(List.of("Default", "No animations for this Pokémon"),
            open(group, "animation").panel.widgets.stream().map(w -> ((SimpleTextButton) w).title.getString()).toList());
    }

    @Test
    void chapterImageConfigShowsThePokemonRowsWhenEnabled() {
        ChapterImage image = new ChapterImage(chapter);
        ConfigGroup stock = new ConfigGroup("image", null);
        image.fillConfigGroup(stock);
        // Disabled settings leave the stock chapter image rows untouched.
        assertEquals(List.of("x", "y"), ids(stock));

        ((PokemonImageHolder) image).cobblemonentity$pokemon().enabled = true;
        ConfigGroup group = new ConfigGroup("image", null);
        image.fillConfigGroup(group);
        // When enabled, the top level of the group holds no rows; the Pokémon rows sit in their
        // own subgroup, without the task-only quest-icon row.
        assertTrue(group.getValues().isEmpty());
        List<String> rows = ids(group.getOrCreateSubgroup("cobblemon_entity"));
        assertTrue(rows.contains("species") && !rows.contains("use_as_quest_icon"));
    }
}
