/*
 * Exposes the private quest field of a reward, which CommandRewardMixin passes to command
 * formatting as the quest placeholder.
 */
package net.drameto.cobblemon_entity.mixin;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.reward.Reward;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Reward.class)
public interface RewardAccessor {
    @Accessor(value = "quest", remap = false)
    Quest cobblemonentity$getQuest();
}
