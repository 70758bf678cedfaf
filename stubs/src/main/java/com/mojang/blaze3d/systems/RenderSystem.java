package com.mojang.blaze3d.systems;

import org.joml.Vector3f;

/** Stand-in for the game's render state: the shader colour and light directions, kept as set. */
public final class RenderSystem {
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static final Vector3f[] shaderLights = {new Vector3f(), new Vector3f()};

    private RenderSystem() {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    public static void setShaderLights(Vector3f first, Vector3f second) {
        shaderLights[0].set(first);
        shaderLights[1].set(second);
    }

    /**
     * Just runs the task; the game's version switches fabulous graphics to fancy while it runs.
     */
    public static void runAsFancy(Runnable task) {
        task.run();
    }
}
