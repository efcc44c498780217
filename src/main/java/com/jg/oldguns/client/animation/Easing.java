package com.jg.oldguns.client.animation;

/**
 * Maps the progress between two keyframes, 0 to 1, to the share of the move made.
 */
@FunctionalInterface
public interface Easing {
    /**
     * Should give 0 at 0 and 1 at 1 so moves land on the keyframes. Between those ends a value may
     * leave 0 to 1, as the back easings do.
     */
    float get(float progress);
}
