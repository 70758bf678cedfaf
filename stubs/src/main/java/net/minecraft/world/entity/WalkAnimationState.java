package net.minecraft.world.entity;

/** Stand-in for the game's walk cycle: speed eases toward the target and the position advances by it. */
public class WalkAnimationState {
    public float speed;
    public float position;

    public void m_267566_(float targetSpeed, float factor) {
        speed += (targetSpeed - speed) * factor;
        position += speed;
    }
}
