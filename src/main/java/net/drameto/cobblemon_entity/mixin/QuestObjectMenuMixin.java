/*
 * Adds Pokémon image entries to the right-click menu the quest screen builds for an object. The
 * hook runs after the original items are added and acts only on objects that carry
 * PokemonImageSettings. An enabled image gets edit and remove entries, and a disabled one gets a
 * single add entry. Both add and edit open the same PokemonIconEditor, with the screen and object
 * captured for the callback.
 */
package net.drameto.cobblemon_entity.mixin;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.icon.ItemIcon;
import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Movable;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.drameto.cobblemon_entity.PokemonImageHolder;
import net.drameto.cobblemon_entity.PokemonImageSettings;
import net.drameto.cobblemon_entity.client.PokemonIcon;
import net.drameto.cobblemon_entity.client.PokemonIconEditor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(QuestScreen.class)
@OnlyIn(Dist.CLIENT)
public abstract class QuestObjectMenuMixin {

    /**
     * Shared by every screen instance, because the remove icon does not depend on the object.
     */
    @Unique
    private static final Icon cobblemonentity$REMOVE = ItemIcon.getItemIcon(Items.f_42127_);

    @Inject(method = "addObjectMenuItems", at = @At("TAIL"), remap = false)
    private void cobblemonentity$objectMenu(List<ContextMenuItem> menu,
                                            Runnable gui,
                                            QuestObjectBase object,
                                            Movable deletionFocus,
                                            CallbackInfo ci) {
        // Objects without image settings keep the menu unchanged.
        if (!(object instanceof PokemonImageHolder holder)) return;

        // The cast lets the menu callbacks pass the screen itself to PokemonIconEditor.
        QuestScreen self = (QuestScreen) (Object) this;
        PokemonImageSettings s = holder.cobblemonentity$pokemon();
        if (s.enabled) {
            menu.add(new ContextMenuItem(Component.m_237115_("cobblemon_entity.task.edit"),
                PokemonIcon.MENU, b -> PokemonIconEditor.open(self, object)));
            menu.add(new ContextMenuItem(Component.m_237115_("cobblemon_entity.task.remove"),
                cobblemonentity$REMOVE, b -> PokemonIconEditor.remove(self, object)));
        } else {
            menu.add(new ContextMenuItem(Component.m_237115_("cobblemon_entity.task.add"),
                PokemonIcon.MENU, b -> PokemonIconEditor.open(self, object)));
        }
    }
}
