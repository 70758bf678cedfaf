/*
 * Gives read access to the quest screen's private selected chapter, on the client only.
 */
package net.drameto.cobblemon_entity.mixin;

import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Chapter;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(QuestScreen.class)
@OnlyIn(Dist.CLIENT)
public interface QuestScreenAccessor {
    /**
     * Named with the mod prefix to avoid clashing with QuestScreen's own methods.
     */
    @Accessor(value = "selectedChapter", remap = false)
    Chapter cobblemonentity$selectedChapter();
}
