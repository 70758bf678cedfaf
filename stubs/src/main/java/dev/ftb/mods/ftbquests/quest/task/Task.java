/*
 * Stores only the optional flag: in NBT only when true, and always as one network boolean.
 */
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

/** Stand-in for FTB Quests: a task of a quest, with its stock "optional" flag. */
public class Task extends QuestObjectBase {
    public final Quest quest;
    public boolean optional;

    public Task(long id, Quest quest) {
        super(id);
        this.quest = quest;
    }

    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);
        if (optional) nbt.m_128379_("optional", true);
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);
        optional = nbt.m_128471_("optional");
    }

    @Override
    public void writeNetData(FriendlyByteBuf buffer) {
        super.writeNetData(buffer);
        buffer.writeBoolean(optional);
    }

    @Override
    public void readNetData(FriendlyByteBuf buffer) {
        super.readNetData(buffer);
        optional = buffer.readBoolean();
    }
}
