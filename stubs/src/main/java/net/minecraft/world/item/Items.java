package net.minecraft.world.item;

/** Stand-in for the game's item registry: the items the mod draws. */
public final class Items {
    public static final Item f_42007_ = new Item("minecraft:barrier");
    public static final Item f_42127_ = new Item("minecraft:f_42127_");

    private Items() {
    }
}
