package net.drameto.cobblemon_entity;

/** A reward that can be claimed without announcement; RewardMixin adds it to every reward. */
public interface NoAnnounceHolder {
    boolean cobblemonentity$isNoAnnounce();

    void cobblemonentity$setNoAnnounce(boolean value);
}
