package net.minecraft.client.renderer;

/** Stand-in for the game's light map: packs block and sky light as the game does. */
public final class LightTexture {
    private LightTexture() {
    }

    public static int m_109885_(int block, int sky) {
        return block << 4 | sky << 20;
    }
}
