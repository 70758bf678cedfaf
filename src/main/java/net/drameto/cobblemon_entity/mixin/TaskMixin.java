/*
 * Attaches a PokemonImageSettings object to every quest task and saves and syncs it alongside the
 * task's own data. QuestObjectBaseClientMixin and QuestObjectMenuMixin read it through
 * PokemonImageHolder. The former uses it to render a task icon or to lend one to the parent quest.
 */
package net.drameto.cobblemon_entity.mixin;

import dev.ftb.mods.ftbquests.quest.task.Task;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.drameto.cobblemon_entity.PokemonImageHolder;
import net.drameto.cobblemon_entity.PokemonImageSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Task.class)
public abstract class TaskMixin implements PokemonImageHolder {

    /**
     * Created with each task, so callers of the accessor can use it without a null check.
     */
    @Unique
    private PokemonImageSettings cobblemonentity$pokemon = new PokemonImageSettings();

    @Override
    public PokemonImageSettings cobblemonentity$pokemon() {
        return cobblemonentity$pokemon;
    }

    @Inject(method = "writeData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$writeData(CompoundTag nbt, CallbackInfo ci) {
        cobblemonentity$pokemon.write(nbt);
    }

    @Inject(method = "readData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$readData(CompoundTag nbt, CallbackInfo ci) {
        cobblemonentity$pokemon.read(nbt);
    }

    @Inject(method = "writeNetData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$writeNetData(FriendlyByteBuf buffer, CallbackInfo ci) {
        // Appended after the task's net data; readNetData must consume the same bytes in the same
        // order.
        cobblemonentity$pokemon.writeNet(buffer);
    }

    @Inject(method = "readNetData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$readNetData(FriendlyByteBuf buffer, CallbackInfo ci) {
        cobblemonentity$pokemon.readNet(buffer);
    }
}
