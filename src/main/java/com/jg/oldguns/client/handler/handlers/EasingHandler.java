/*
 * A single shared table of named easing functions that keyframes refer to by name.
 */
package com.jg.oldguns.client.handler.handlers;

import com.jg.oldguns.client.animation.Easing;

import java.util.Map;

/**
 * The easings keyframes name, from easings.net; "empty" is linear.
 */
public class EasingHandler {

    public static final EasingHandler INSTANCE = new EasingHandler();

    private static final float C1 = 1.70158f;
    /**
     * Overshoot constants: C2 scales C1 for the in-out back curve, and C3 is C1 plus one.
     */
    private static final float C2 = C1 * 1.525f;
    private static final float C3 = C1 + 1;

    /**
     * Map.of fixes the table at class load, and a name not in it gives null from getEasing.
     * Example: easeOutExpo at 0.5 gives 1 - 2^-5 = 0.96875.
     */
    private final Map<String, Easing> easings = Map.of(
            "empty", x -> x,
            "easeInOutSine", x -> (float) -(Math.cos(Math.PI * x) - 1) / 2,
            "easeInOutBack", x -> x < 0.5f
                    ? (float) (Math.pow(2 * x, 2) * ((C2 + 1) * 2 * x - C2)) / 2
                    : (float) (Math.pow(2 * x - 2, 2) * ((C2 + 1) * (x * 2 - 2) + C2) + 2) / 2,
            "easeInCirc", x -> (float) (1 - Math.sqrt(1 - x * x)),
            "easeInBack", x -> C3 * x * x * x - C1 * x * x,
            "easeOutBack", x -> (float) (1 + C3 * Math.pow(x - 1, 3) + C1 * Math.pow(x - 1, 2)),
            "easeOutExpo", x -> x == 1 ? 1 : (float) (1 - Math.pow(2, -10 * x)));

    public Easing getEasing(String name) {
        return easings.get(name);
    }
}
