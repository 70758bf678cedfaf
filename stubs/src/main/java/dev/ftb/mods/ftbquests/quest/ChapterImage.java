package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.icon.Icons;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

/** Stand-in for FTB Quests: an image placed on a chapter, with its stock position and image. */
public class ChapterImage implements Movable {
    public final Chapter chapter;
    public Icon image = Icons.INFO;
    private float x, y;

    public ChapterImage(Chapter chapter) {
        this.chapter = chapter;
    }

    public Icon getImage() {
        return image;
    }

    /**
     * This stub writes only the position, unlike FTB Quests' ChapterImage, which also saves the
     * image, its size and its rotation, among other settings.
     */
    public CompoundTag writeData(CompoundTag nbt) {
        nbt.m_128350_("x", x);
        nbt.m_128350_("y", y);
        return nbt;
    }

    public void readData(CompoundTag nbt) {
        x = nbt.m_128457_("x");
        y = nbt.m_128457_("y");
    }

    public void writeNetData(FriendlyByteBuf buffer) {
        buffer.writeFloat(x);
        buffer.writeFloat(y);
    }

    public void readNetData(FriendlyByteBuf buffer) {
        x = buffer.readFloat();
        y = buffer.readFloat();
    }

    public void fillConfigGroup(ConfigGroup config) {
        config.addDouble("x", x, v -> x = v.floatValue(), 0, -1000, 1000);
        config.addDouble("y", y, v -> y = v.floatValue(), 0, -1000, 1000);
    }
}
