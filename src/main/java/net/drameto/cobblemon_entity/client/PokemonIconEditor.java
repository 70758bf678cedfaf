package net.drameto.cobblemon_entity.client;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ui.EditConfigScreen;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.task.Task;

import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.drameto.cobblemon_entity.PokemonImageHolder;
import net.drameto.cobblemon_entity.PokemonImageSettings;

/** Opens the Pokémon-settings editor popup for a quest object from the quest editor. */
@OnlyIn(Dist.CLIENT)
public final class PokemonIconEditor {
    private PokemonIconEditor() {}

    /** Opens the editor for a quest object directly on its {@link PokemonImageSettings}. */
    public static void open(QuestScreen questScreen, QuestObjectBase object) {
        // Edit a copy; commit to the live object only on Save so Close/Esc never persists edits,
        // and send the change to the server only then.
        PokemonImageSettings live = ((PokemonImageHolder) object).cobblemonentity$pokemon();
        PokemonImageSettings work = new PokemonImageSettings();
        work.copyFrom(live);
        // Forced on so the editor opens an enabled render even when the live object is currently
        // off.
        work.enabled = true;

        ConfigGroup group = new ConfigGroup(PokemonImageSettings.KEY, accepted -> {
            if (accepted) {
                live.copyFrom(work);
                live.enabled = true;
                // Cached data is cleared before syncing, so the object rebuilds from the new
                // settings.
                object.clearCachedData();
                new EditObjectMessage(object).sendToServer(); // persist the edit on the server
            }
            // Runs on both Save and Close. Only Save touches the live object or the server.
            questScreen.openGui(); // back to the quest screen either way
        }) {
            @Override
            public Component getName() {
                return Component.m_237115_("cobblemon_entity.task.edit");
            }
        };
        PokemonImageEditor.fillEditor(group.getOrCreateSubgroup(PokemonImageSettings.KEY), work, object instanceof Task);

        EditConfigScreen screen = new EditConfigScreen(group) {
            @Override
            public Component getTitle() {
                return Component.m_237115_("cobblemon_entity.task.edit");
            }
        };
        screen.openGui();
    }

    /** Turns this object's Pokémon render off and syncs the change to the server. */
    public static void remove(QuestScreen questScreen, QuestObjectBase object) {
        PokemonImageSettings live = ((PokemonImageHolder) object).cobblemonentity$pokemon();
        live.enabled = false;
        // Set by hand because neither copyFrom nor read runs on this path.
        live.dirty = true;
        object.clearCachedData();
        new EditObjectMessage(object).sendToServer();
        questScreen.openGui();
    }
}
