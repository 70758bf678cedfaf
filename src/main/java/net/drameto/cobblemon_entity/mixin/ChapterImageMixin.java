/*
 * Attaches a PokemonImageSettings object to every ChapterImage and carries it through saving and
 * network sync. Each hook runs at the TAIL of the matching base method, so the extra data comes
 * after the base fields in both the tag and the buffer. ChapterImageClientMixin reads the same
 * object through PokemonImageHolder.
 */
package net.drameto.cobblemon_entity.mixin;

import dev.ftb.mods.ftbquests.quest.ChapterImage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.drameto.cobblemon_entity.PokemonImageHolder;
import net.drameto.cobblemon_entity.PokemonImageSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChapterImage.class)
public abstract class ChapterImageMixin implements PokemonImageHolder {

    /**
     * Created with each image, so the accessor never returns null.
     */
    @Unique
    private PokemonImageSettings cobblemonentity$pokemon = new PokemonImageSettings();

    @Override
    public PokemonImageSettings cobblemonentity$pokemon() {
        return cobblemonentity$pokemon;
    }

    @Inject(method = "writeData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$writeData(CompoundTag nbt, CallbackInfoReturnable<CompoundTag> cir) {
        cobblemonentity$pokemon.write(nbt);
    }

    @Inject(method = "readData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$readData(CompoundTag nbt, CallbackInfo ci) {
        cobblemonentity$pokemon.read(nbt);
    }

    /**
     * Must write exactly what readNetData reads, in the same order, or the rest of the packet
     * would be misaligned.
     */
    @Inject(method = "writeNetData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$writeNetData(FriendlyByteBuf buffer, CallbackInfo ci) {
        cobblemonentity$pokemon.writeNet(buffer);
    }

    @Inject(method = "readNetData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$readNetData(FriendlyByteBuf buffer, CallbackInfo ci) {
        cobblemonentity$pokemon.readNet(buffer);
    }
}
