package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix4f;

/**
 * Stand-in for the game's entity renderer: there is no device here, so each draw is recorded with
 * the entity, the pose-stack matrix, the shader colour, the shadow switch and the light.
 */
public class EntityRenderDispatcher {
    public record Draw(Entity entity, Matrix4f matrix, float[] colour, boolean shadow, int light) {
    }

    public final List<Draw> draws = new ArrayList<>();
    private boolean renderShadow = true;

    public void m_114468_(boolean value) {
        renderShadow = value;
    }

    public void m_114384_(Entity entity, double x, double y, double z, float yaw, float partialTick,
                          PoseStack pose, MultiBufferSource buffers, int light) {
        draws.add(new Draw(entity, new Matrix4f(pose.last()), RenderSystem.getShaderColor(), renderShadow, light));
    }
}
