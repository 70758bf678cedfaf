package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.icon.Icons;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

/** Stand-in for FTB Quests: any object of the quest file, with its id, title and stock icon. */
public abstract class QuestObjectBase {
    public final long id;
    public String title = "";
    public Icon icon = Icons.ACCEPT;
    public int cachedDataClears;

    protected QuestObjectBase(long id) {
        this.id = id;
    }

    public Icon getIcon() {
        return icon;
    }

    public void clearCachedData() {
        cachedDataClears++;
    }

    public void writeData(CompoundTag nbt) {
        if (!title.isEmpty()) nbt.m_128359_("title", title);
    }

    public void readData(CompoundTag nbt) {
        title = nbt.m_128461_("title");
    }

    public void writeNetData(FriendlyByteBuf buffer) {
        buffer.m_130070_(title);
    }

    public void readNetData(FriendlyByteBuf buffer) {
        title = buffer.m_130277_();
    }

    public void fillConfigGroup(ConfigGroup config) {
        config.addString("title", title, v -> title = v, "");
    }

    /** The id as a quest file writes it, which is also what a command's {quest} placeholder shows. */
    @Override
    public String toString() {
        return String.format("%016X", id);
    }
}
