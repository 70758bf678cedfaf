/*
 * Extends the command reward with a choice of who runs the command, and replaces its claim logic.
 * The RunBy value is saved to NBT, synced over the network and edited through the reward's config
 * screen. At claim time it picks between the player's command source and the server's, and for
 * PLAYER_OP raises the player's permission only while the commands run. The original claim body
 * never executes, because the HEAD injection always cancels it.
 */
package net.drameto.cobblemon_entity.mixin;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ConfigValue;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.reward.CommandReward;
import dev.ftb.mods.ftbquests.quest.reward.Reward;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.drameto.cobblemon_entity.RunBy;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CommandReward.class)
public abstract class CommandRewardMixin {

    @Shadow(remap = false)
    private String command;

    @Shadow(remap = false)
    private boolean silent;

    @Unique
    private RunBy cobblemonentity$runBy = RunBy.PLAYER;

    @Inject(method = "writeData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$writeData(CompoundTag nbt, CallbackInfo ci) {
        // Only non-default values are stored, so rewards left on PLAYER save no extra key.
        if (cobblemonentity$runBy != RunBy.PLAYER) nbt.m_128359_("cobblemonentity_run_by", cobblemonentity$runBy.name());
    }

    @Inject(method = "readData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$readData(CompoundTag nbt, CallbackInfo ci) {
        cobblemonentity$runBy = RunBy.fromName(nbt.m_128461_("cobblemonentity_run_by"));
    }

    @Inject(method = "writeNetData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$writeNetData(FriendlyByteBuf buffer, CallbackInfo ci) {
        // Written unconditionally, unlike the tag, so readNetData can always read one string back
        // from the same position.
        buffer.m_130070_(cobblemonentity$runBy.name());
    }

    @Inject(method = "readNetData", at = @At("TAIL"), remap = false)
    private void cobblemonentity$readNetData(FriendlyByteBuf buffer, CallbackInfo ci) {
        cobblemonentity$runBy = RunBy.fromName(buffer.m_130277_());
    }

    @Inject(method = "fillConfigGroup", at = @At("TAIL"), remap = false)
    private void cobblemonentity$fillConfigGroup(ConfigGroup config, CallbackInfo ci) {
        // The base reward's elevate option is dropped from the screen, since who runs the command
        // is set by run_by instead.
        config.getValues().removeIf(v -> "elevate".equals(v.id));
        for (ConfigValue<?> value : config.getValues()) {
            if ("command".equals(value.id)) {
                value.setNameKey("cobblemon_entity.command_reward.command");
                break;
            }
        }
        // Order -2 sorts the new run_by entry before entries with a higher order value.
        config.addEnum("run_by", cobblemonentity$runBy, v -> cobblemonentity$runBy = v, RunBy.NAME_MAP, RunBy.PLAYER)
            .setNameKey("cobblemon_entity.command_reward.run_by")
            .setOrder(-2);
    }

    @Inject(method = "claim", at = @At("HEAD"), cancellable = true, remap = false)
    private void cobblemonentity$claim(ServerPlayer player, boolean notify, CallbackInfo ci) {
        // Placeholder values for format: the player's name, block coordinates, the chapter when
        // the reward has one, and the owning quest read through RewardAccessor.
        Map<String, Object> overrides = new HashMap<>();
        overrides.put("p", player.m_36316_().getName());
        BlockPos pos = player.m_20183_();
        overrides.put("x", pos.m_123341_());
        overrides.put("y", pos.m_123342_());
        overrides.put("z", pos.m_123343_());

        Reward self = (Reward) (Object) this;
        Chapter chapter = self.getQuestChapter();
        if (chapter != null) overrides.put("chapter", chapter);

        overrides.put("quest", ((RewardAccessor) this).cobblemonentity$getQuest());

        String cmd = CommandReward.format(command.trim(), overrides);

        // For PLAYER_OP, the player is opped only if not already an operator, so the finally block
        // never removes an op status the player already had.
        boolean grantedTempOp = cobblemonentity$runBy == RunBy.PLAYER_OP
            && !player.f_8924_.m_6846_().m_11303_(player.m_36316_());
        if (grantedTempOp) {
            player.f_8924_.m_6846_().m_5749_(player.m_36316_());
        }
        try {
            // CONSOLE runs from the server's own command source; any other choice runs from the
            // player's.
            CommandSourceStack source = cobblemonentity$runBy == RunBy.CONSOLE
                ? player.f_8924_.m_129893_()
                : player.m_20203_();
            // Silent rewards run on a source that suppresses command output.
            if (silent) source = source.m_81324_();
            Commands commands = player.f_8924_.m_129892_();
            // Semicolons separate commands: for example, "say a; ;say b" runs two commands and
            // skips the blank part.
            for (String part : cmd.split(";")) {
                String trimmed = part.trim();
                if (!trimmed.isEmpty()) commands.m_230957_(source, trimmed);
            }
        } finally {
            if (grantedTempOp) {
                player.f_8924_.m_6846_().m_5750_(player.m_36316_());
            }
        }
        // Cancelling keeps the base claim body from running after this one.
        ci.cancel();
    }
}
