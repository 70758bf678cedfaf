package net.minecraft.resources;

/** Stand-in for the game's namespaced id. */
public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
