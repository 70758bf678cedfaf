package dev.ftb.mods.ftbquests.net;

import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;

/** Stand-in for FTB Quests: the message that sends an edited object to the server; the server side records the data it carried. */
public class EditObjectMessage {
    public static final List<CompoundTag> RECEIVED = new ArrayList<>();
    private final CompoundTag nbt = new CompoundTag();

    public EditObjectMessage(QuestObjectBase object) {
        object.writeData(nbt);
    }

    public void sendToServer() {
        RECEIVED.add(nbt);
    }
}
