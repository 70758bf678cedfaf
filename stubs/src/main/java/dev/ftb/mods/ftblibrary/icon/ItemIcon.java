package dev.ftb.mods.ftblibrary.icon;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.Item;

/** Stand-in for FTB Library: an item's icon; drawing records the item. */
public class ItemIcon extends Icon {
    public final Item item;

    private ItemIcon(Item item) {
        this.item = item;
    }

    public static Icon getItemIcon(Item item) {
        return new ItemIcon(item);
    }

    /**
     * This stub ignores w and h and draws the item at x and y unscaled, unlike FTB Library's
     * ItemIcon, which scales the item to fill the w×h box.
     */
    @Override
    public void draw(GuiGraphics graphics, int x, int y, int w, int h) {
        graphics.renderItem(item, x, y);
    }

    @Override
    public String toString() {
        return "item:" + item.id();
    }
}
