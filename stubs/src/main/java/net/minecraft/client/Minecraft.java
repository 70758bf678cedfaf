package net.minecraft.client;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.level.Level;

/** Stand-in for the game's client: the world it has open (none at first) and its entity renderer. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Level f_91073_;
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }
}
