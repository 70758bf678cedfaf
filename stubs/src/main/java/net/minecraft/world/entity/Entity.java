package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;

/** Stand-in for the game's entity: world, position, motion, rotations, size, age and synced data. */
public class Entity {
    public int f_19797_;
    private final Level level;
    private final float width;
    private final float height;
    private final UUID uuid = UUID.randomUUID();
    private final SynchedEntityData entityData = new SynchedEntityData();
    private double x, y, z;
    private double motionX, motionY, motionZ;
    private float yRot, xRot;

    public Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public Level level() {
        return level;
    }

    /**
     * Only the coordinates change here, while the game's entity also moves its bounding box with
     * them.
     */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_20334_(double x, double y, double z) {
        motionX = x;
        motionY = y;
        motionZ = z;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float m_20205_() {
        return width;
    }

    public float m_20206_() {
        return height;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    /**
     * Both rotation setters store any float here, NaN and infinities included, while the game's
     * entity ignores a rotation that is not finite.
     */
    public void m_146922_(float value) {
        yRot = value;
    }

    public void m_146926_(float value) {
        xRot = value;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public SynchedEntityData m_20088_() {
        return entityData;
    }
}
