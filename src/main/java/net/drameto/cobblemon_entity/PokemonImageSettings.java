package net.drameto.cobblemon_entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Per-object Pokémon render settings stored under the {@code "cobblemon_entity"} NBT tag on a
 * task or quest object, and synced over the network.
 */
public final class PokemonImageSettings {
    /**
     * The same key is used as the NBT tag name and as the editor config group id, so renaming it
     * orphans saved data.
     */
    public static final String KEY = "cobblemon_entity";

    /** Master toggle — when false the object is treated as plain vanilla. */
    public boolean enabled = false;
    /** Pokémon spec as typed: "pikachu", "shiny charizard", etc. */
    public String spec = "";
    public float size = 1f;
    public float offsetX = 0f;
    public float offsetY = 0f;
    public float rotation = 0f;
    public boolean spin = false;
    /** Animation (pose) name ("" = none). */
    public String animation = "";
    public boolean silhouette = false;

    /** When set, these render settings are also used as the quest's icon. */
    public boolean useAsQuestIcon = false;

    /** Set true whenever the settings change, so a holding host can repaint. Never networked. */
    public transient boolean dirty = true;

    /** Copies all synced fields from another instance. */
    public void copyFrom(PokemonImageSettings o) {
        this.enabled = o.enabled;
        this.spec = o.spec;
        this.size = o.size;
        this.offsetX = o.offsetX;
        this.offsetY = o.offsetY;
        this.rotation = o.rotation;
        this.spin = o.spin;
        this.animation = o.animation;
        this.silhouette = o.silhouette;
        this.useAsQuestIcon = o.useAsQuestIcon;
        this.dirty = true;
    }

    /**
     * Writes nothing when disabled, so a later read turns the object off and the other fields are
     * lost from saved data.
     */
    public void write(CompoundTag hostNbt) {
        if (!enabled) return;
        CompoundTag t = new CompoundTag();
        t.m_128359_("spec", spec);
        t.m_128350_("size", size);
        t.m_128350_("offset_x", offsetX);
        t.m_128350_("offset_y", offsetY);
        t.m_128350_("rotation", rotation);
        t.m_128379_("spin", spin);
        t.m_128359_("animation", animation);
        t.m_128379_("silhouette", silhouette);
        // Written only when true; read treats the missing key as false, so both sides agree.
        if (useAsQuestIcon) t.m_128379_("use_as_quest_icon", true);
        hostNbt.m_128365_(KEY, t);
    }

    /**
     * Always marks dirty. If the key is absent or not an NBT compound (type 10), only enabled is
     * cleared and the other fields keep their previous values.
     */
    public void read(CompoundTag hostNbt) {
        dirty = true;
        if (!hostNbt.m_128425_(KEY, 10)) {
            enabled = false;
            return;
        }
        CompoundTag t = hostNbt.m_128469_(KEY);
        enabled = true;
        spec = t.m_128461_("spec");
        // Missing size falls back to 1 rather than 0, so old tags without it still render at full
        // size.
        size = t.m_128441_("size") ? t.m_128457_("size") : 1f;
        offsetX = t.m_128457_("offset_x");
        offsetY = t.m_128457_("offset_y");
        rotation = t.m_128457_("rotation");
        spin = t.m_128471_("spin");
        // Legacy "fly" / "walk" flags map to the equivalent animation
        animation = t.m_128441_("animation") ? t.m_128461_("animation")
                : t.m_128471_("fly") ? "fly" : t.m_128471_("walk") ? "walk" : "";
        silhouette = t.m_128471_("silhouette");
        // Absent in the tag -> default false.
        useAsQuestIcon = t.m_128471_("use_as_quest_icon");
    }

    // --- network sync (quest task/reward objects) -------------------------------

    public void writeNet(FriendlyByteBuf buf) {
        // Field order and string length limits here must match readNet exactly, or every later
        // field is misread.
        buf.writeBoolean(enabled);
        if (!enabled) return;
        buf.m_130072_(spec, Short.MAX_VALUE);
        buf.writeFloat(size);
        buf.writeFloat(offsetX);
        buf.writeFloat(offsetY);
        buf.writeFloat(rotation);
        // Bits 1, 8 and 16 hold the flags. For example, spin plus useAsQuestIcon gives 1|16 = 17.
        // The maximum is 25, so the signed byte read back stays positive.
        int flags = (spin ? 1 : 0) | (silhouette ? 8 : 0) | (useAsQuestIcon ? 16 : 0);
        buf.writeByte(flags);
        buf.m_130072_(animation, 256);
    }

    /**
     * When the enabled flag is false, the remaining fields are left untouched, matching writeNet,
     * which sends nothing more.
     */
    public void readNet(FriendlyByteBuf buf) {
        dirty = true;
        enabled = buf.readBoolean();
        if (!enabled) return;
        spec = buf.m_130136_(Short.MAX_VALUE);
        size = buf.readFloat();
        offsetX = buf.readFloat();
        offsetY = buf.readFloat();
        rotation = buf.readFloat();
        int flags = buf.readByte();
        spin = (flags & 1) != 0;
        silhouette = (flags & 8) != 0;
        useAsQuestIcon = (flags & 16) != 0;
        animation = buf.m_130136_(256);
    }
}
