/*
 * Loads mods and sets the client world before building any quest, then reads the task from its
 * NBT, adds it to the quest, and prints each icon's items and recorded entity draws.
 */
package example;

import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.task.Task;

import com.cobblemon.mod.common.client.entity.PokemonClientDelegate;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.ModLoader;

import org.joml.Vector3f;

/**
 * The host's part of a run, as the game would do it: loads the mod, opens a client world, reads a
 * quest whose task carries Pokémon settings from its NBT, then draws the task's and the quest's
 * icons into a 32×32 cell and prints what the renderer drew.
 */
public final class Example {
    public static void main(String[] args) throws Exception {
        System.out.println("mods loaded: " + ModLoader.loadMods());
        Minecraft.m_91087_().f_91073_ = new Level();

        CompoundTag pokemon = new CompoundTag();
        pokemon.m_128359_("spec", "shiny charizard mega_y=yes");
        pokemon.m_128350_("size", 0.8f);
        pokemon.m_128350_("rotation", 30f);
        pokemon.m_128379_("fly", true);
        pokemon.m_128379_("use_as_quest_icon", true);
        CompoundTag taskNbt = new CompoundTag();
        taskNbt.m_128365_("cobblemon_entity", pokemon);

        Quest quest = new Quest(0x1A2BL, new Chapter(1));
        Task task = new Task(0x3C4DL, quest);
        task.readData(taskNbt);
        quest.getTasks().add(task);

        draw("task", task);
        draw("quest", quest);
    }

    private static void draw(String what, QuestObjectBase object) {
        GuiGraphics graphics = new GuiGraphics();
        EntityRenderDispatcher renderer = Minecraft.m_91087_().m_91290_();
        // The dispatcher is shared, so clearing it keeps the task's draws out of the quest's
        // printout.
        renderer.draws.clear();
        object.getIcon().draw(graphics, 0, 0, 32, 32);
        System.out.println(what + " icon " + object.getIcon() + ": items drawn " + graphics.items);
        for (EntityRenderDispatcher.Draw d : renderer.draws) {
            PokemonEntity entity = (PokemonEntity) d.entity();
            Vector3f at = d.matrix().getTranslation(new Vector3f());
            System.out.printf("  drew %s (%s form, aspects %s), %.2f×%.2f blocks, pose %s (%s), at (%.1f, %.1f), scale %.2f%n",
                entity.getPokemon().getSpecies().getName(), entity.getPokemon().getForm().getName(),
                entity.getPokemon().getAspects(), entity.m_20205_(), entity.m_20206_(),
                ((PokemonClientDelegate) entity.getDelegate()).getPose(),
                entity.m_20088_().m_135370_(PokemonEntity.getPOSE_TYPE()),
                at.x, at.y, d.matrix().getScale(new Vector3f()).x);
        }
    }
}
