package dev.ftb.mods.ftbquests.quest.reward;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for FTB Quests: a reward of a quest; the stock claim announces itself to the player when notify is on. */
public class Reward extends QuestObjectBase {
    private final Quest quest;
    /**
     * This stub keeps a plain on/off switch, unlike FTB Quests, whose auto-claim setting is an
     * enum of several modes stored under "auto" as a name.
     */
    private boolean autoclaim;

    public Reward(long id, Quest quest) {
        super(id);
        this.quest = quest;
    }

    public Chapter getQuestChapter() {
        return quest == null ? null : quest.chapter;
    }

    public void claim(ServerPlayer player, boolean notify) {
        if (notify) player.m_213846_(Component.m_237113_("Reward claimed: " + this));
    }

    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);
        if (autoclaim) nbt.m_128379_("auto", true);
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);
        autoclaim = nbt.m_128471_("auto");
    }

    @Override
    public void writeNetData(FriendlyByteBuf buffer) {
        super.writeNetData(buffer);
        buffer.writeBoolean(autoclaim);
    }

    @Override
    public void readNetData(FriendlyByteBuf buffer) {
        super.readNetData(buffer);
        autoclaim = buffer.readBoolean();
    }

    @Override
    public void fillConfigGroup(ConfigGroup config) {
        super.fillConfigGroup(config);
        config.addBool("auto", autoclaim, v -> autoclaim = v, false);
    }
}
