/*
 * Gives every reward a PokemonImageSettings object and a no-announce flag, keeping both through
 * saving, network sync and the config screen. The flag is what TeamDataMixin checks, through
 * NoAnnounceHolder, when a reward is claimed with notification on. All hooks run at the TAIL of
 * the base methods, after the reward's own fields.
 */
package net.drameto.cobblemon_entity.mixin;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftbquests.quest.reward.Reward;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.drameto.cobblemon_entity.NoAnnounceHolder;
import net.drameto.cobblemon_entity.PokemonImageHolder;
import net.drameto.cobblemon_entity.PokemonImageSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Reward.class)
public abstract class RewardMixin implements PokemonImageHolder, NoAnnounceHolder {

    @Unique
    private PokemonImageSettings cobblemonentity$pokemon = new PokemonImageSettings();

    /**
     * False by default, so claims announce normally unless the option is switched on in the
     * editor.
     */
    @Unique
    private boolean cobblemonentity$noAnnounce = false;

    @Override
    public PokemonImageSettings cobblemonentity$pokemon() {
        return cobblemonentity$pokemon;
    }

    @Override
    public boolean cobblemonentity$isNoAnnounce() {
        return cobblemonentity$noAnnounce;
    }

    @Override
    public void cobblemonentity$setNoAnnounce(boolean value) {
        this.cobblemonentity$noAnnounce = value;
    }

    @Inject(method = "writeData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$writeData(CompoundTag nbt, CallbackInfo ci) {
        cobblemonentity$pokemon.write(nbt);
        // The key is written only when true, and on read a missing boolean key yields false,
        // restoring the default.
        if (cobblemonentity$noAnnounce) nbt.m_128379_("cobblemonentity_no_announce", true);
    }

    @Inject(method = "readData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$readData(CompoundTag nbt, CallbackInfo ci) {
        cobblemonentity$pokemon.read(nbt);
        cobblemonentity$noAnnounce = nbt.m_128471_("cobblemonentity_no_announce");
    }

    @Inject(method = "writeNetData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$writeNetData(FriendlyByteBuf buffer, CallbackInfo ci) {
        cobblemonentity$pokemon.writeNet(buffer);
        // Written after the settings; readNetData reads in the same order, and any change here
        // must be mirrored there.
        buffer.writeBoolean(cobblemonentity$noAnnounce);
    }

    @Inject(method = "readNetData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$readNetData(FriendlyByteBuf buffer, CallbackInfo ci) {
        cobblemonentity$pokemon.readNet(buffer);
        cobblemonentity$noAnnounce = buffer.readBoolean();
    }

    @Inject(method = "fillConfigGroup", at = @At("TAIL"), remap = false)
    private void cobblemonentity$fillConfigGroup(ConfigGroup config, CallbackInfo ci) {
        // Edits the field through the setter lambda, with false as the option's default value.
        config.addBool("no_announce", cobblemonentity$noAnnounce, v -> cobblemonentity$noAnnounce = v, false)
            .setNameKey("cobblemon_entity.reward.no_announce");
    }
}
