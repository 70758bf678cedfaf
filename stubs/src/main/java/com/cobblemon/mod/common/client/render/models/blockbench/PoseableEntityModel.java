package com.cobblemon.mod.common.client.render.models.blockbench;

import com.cobblemon.mod.common.client.render.models.blockbench.pose.Pose;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Cobblemon: a model and its poses by name. */
public class PoseableEntityModel<T> {
    private final Map<String, Pose<T, ?>> poses = new LinkedHashMap<>();

    public Map<String, Pose<T, ?>> getPoses() {
        return poses;
    }

    public Pose<T, ?> getPose(String name) {
        return poses.get(name);
    }
}
