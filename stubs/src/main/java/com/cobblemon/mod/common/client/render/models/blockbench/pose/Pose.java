package com.cobblemon.mod.common.client.render.models.blockbench.pose;

import com.cobblemon.mod.common.entity.PoseType;

import java.util.Set;

/** Stand-in for Cobblemon: a named pose of a model and the pose types it serves. */
public class Pose<T, F> {
    private final String poseName;
    private final Set<PoseType> poseTypes;

    public Pose(String poseName, Set<PoseType> poseTypes) {
        this.poseName = poseName;
        this.poseTypes = poseTypes;
    }

    public String getPoseName() {
        return poseName;
    }

    public Set<PoseType> getPoseTypes() {
        return poseTypes;
    }
}
