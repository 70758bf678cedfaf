/*
 * Suppresses the claim notification for rewards flagged no-announce by taking over TeamData's
 * claimReward for them. Other claims, and any claim already made without notification, fall
 * through to the original method.
 */
package net.drameto.cobblemon_entity.mixin;

import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.reward.Reward;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.drameto.cobblemon_entity.NoAnnounceHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Desc;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TeamData.class)
public abstract class TeamDataMixin {

    /**
     * Mixin links this to the real TeamData method, so the throwing body never runs.
     */
    @Shadow(remap = false)
    public boolean markRewardAsClaimed(UUID player, Reward reward, long date) {
        throw new AssertionError();
    }

    @Desc(id = "claimReward",
          value = "claimReward",
          args = {ServerPlayer.class, Reward.class, boolean.class, long.class})
    @Inject(
        method = "@Desc(claimReward)",
        at = @At("HEAD"),
        cancellable = true
    )
    private void cobblemonentity$claimReward(ServerPlayer player, Reward reward, boolean notify, long when, CallbackInfo ci) {
        if (!notify) return;
        if (!(reward instanceof NoAnnounceHolder holder) || !holder.cobblemonentity$isNoAnnounce()) return;

        // The reward is claimed with notify false only when marking it succeeds; either way, the
        // original method is cancelled.
        if (markRewardAsClaimed(player.m_20148_(), reward, when)) {
            reward.claim(player, false);
        }
        ci.cancel();
    }
}
