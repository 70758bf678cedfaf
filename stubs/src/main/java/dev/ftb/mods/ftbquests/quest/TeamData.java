/*
 * Records player-and-reward claims; claimReward grants only when that pair is first claimed.
 */
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftbquests.quest.reward.Reward;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/** Stand-in for FTB Quests: a team's progress; records which player claimed which reward and when. */
public class TeamData {
    private final Map<String, Long> claimed = new HashMap<>();

    public boolean markRewardAsClaimed(UUID player, Reward reward, long date) {
        return claimed.putIfAbsent(player + ":" + reward.id, date) == null;
    }

    public boolean isRewardClaimed(UUID player, Reward reward) {
        return claimed.containsKey(player + ":" + reward.id);
    }

    public void claimReward(ServerPlayer player, Reward reward, boolean notify, long date) {
        if (markRewardAsClaimed(player.m_20148_(), reward, date)) reward.claim(player, notify);
    }
}
