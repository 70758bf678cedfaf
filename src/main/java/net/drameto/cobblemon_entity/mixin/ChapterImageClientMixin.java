/*
 * Replaces a chapter image's icon and editor on the client whenever its attached Pokémon settings
 * are enabled. Both injections read the settings that ChapterImageMixin adds to the same object,
 * reached through the PokemonImageHolder cast. With the settings disabled, each injection returns
 * early and the original method runs unchanged.
 */
package net.drameto.cobblemon_entity.mixin;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.drameto.cobblemon_entity.PokemonImageHolder;
import net.drameto.cobblemon_entity.PokemonImageSettings;
import net.drameto.cobblemon_entity.client.PokemonIcon;
import net.drameto.cobblemon_entity.client.PokemonImageEditor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChapterImage.class)
@OnlyIn(Dist.CLIENT)
public abstract class ChapterImageClientMixin {

    /**
     * Per-image icon cache, rebuilt from the settings only when it is missing or the settings are
     * marked dirty.
     */
    @Unique
    private PokemonIcon cobblemonentity$icon;

    @Inject(
        method = "getImage",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void cobblemonentity$image(CallbackInfoReturnable<Icon> cir) {
        PokemonImageSettings s = ((PokemonImageHolder) this).cobblemonentity$pokemon();
        if (!s.enabled) return;

        // The dirty flag is cleared after rebuilding, so later calls reuse this instance until an
        // edit marks the settings dirty again.
        if (cobblemonentity$icon == null || s.dirty) {
            cobblemonentity$icon = new PokemonIcon(s.spec, s.size, s.offsetX, s.offsetY,
                s.rotation, s.spin, s.animation, s.silhouette);
            s.dirty = false;
        }

        cir.setReturnValue(cobblemonentity$icon);
    }

    @Inject(
        method = "fillConfigGroup",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void cobblemonentity$config(ConfigGroup config, CallbackInfo ci) {
        PokemonImageSettings s = ((PokemonImageHolder) this).cobblemonentity$pokemon();
        if (!s.enabled) return;

        // Cancelling at HEAD means the default image fields are never added, so the config shows
        // only the Pokémon subgroup under PokemonImageSettings.KEY.
        PokemonImageEditor.fillEditor(
            config.getOrCreateSubgroup(PokemonImageSettings.KEY), s, false);
        ci.cancel();
    }
}
