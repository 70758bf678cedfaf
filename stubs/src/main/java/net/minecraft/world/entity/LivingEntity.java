package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Stand-in for the game's living entity: body and head rotations and the walk cycle. */
public class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20885_;
    public float f_20886_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    public LivingEntity(Level level, float width, float height) {
        super(level, width, height);
    }
}
