/*
 * Overrides the icon of quest objects on the client with a rendered Pokémon. An object carrying
 * its own enabled settings gets a cached icon. A quest without such settings borrows the icon from
 * its first task that is enabled and flagged useAsQuestIcon. In every other case the hook returns
 * without a value and the original getIcon result stands.
 */
package net.drameto.cobblemon_entity.mixin;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.task.Task;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.drameto.cobblemon_entity.PokemonImageHolder;
import net.drameto.cobblemon_entity.PokemonImageSettings;
import net.drameto.cobblemon_entity.client.PokemonIcon;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(QuestObjectBase.class)
@OnlyIn(Dist.CLIENT)
public abstract class QuestObjectBaseClientMixin {

    @Unique
    private PokemonIcon cobblemonentity$icon;

    @Inject(
        method = "getIcon",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void cobblemonentity$icon(CallbackInfoReturnable<Icon> cir) {
        Object self = this;
        if (self instanceof PokemonImageHolder holder) {
            PokemonImageSettings s = holder.cobblemonentity$pokemon();
            if (s.enabled) cir.setReturnValue(cobblemonentity$build(s));
            // Holders with disabled settings return here without scanning tasks, keeping their
            // normal icon.
            return;
        }
        if (self instanceof Quest quest) {
            for (Task task : quest.getTasks()) {
                if (task instanceof PokemonImageHolder h) {
                    PokemonImageSettings s = h.cobblemonentity$pokemon();
                    if (s.enabled && s.useAsQuestIcon) {
                        // Built fresh on each call and not cached, so the task's dirty flag is
                        // left untouched.
                        cir.setReturnValue(new PokemonIcon(s.spec, s.size, s.offsetX, s.offsetY,
                            s.rotation, s.spin, s.animation, s.silhouette));
                        return;
                    }
                }
            }
        }
    }

    @Unique
    private PokemonIcon cobblemonentity$build(PokemonImageSettings s) {
        // Rebuilds only when no icon exists yet or the settings changed, then clears dirty so the
        // next call reuses the icon.
        if (cobblemonentity$icon == null || s.dirty) {
            cobblemonentity$icon = new PokemonIcon(s.spec, s.size, s.offsetX, s.offsetY,
                s.rotation, s.spin, s.animation, s.silhouette);
            s.dirty = false;
        }
        return cobblemonentity$icon;
    }
}
