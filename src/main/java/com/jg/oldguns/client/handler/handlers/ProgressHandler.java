package com.jg.oldguns.client.handler.handlers;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

/**
 * A progress from 0 to 1 for each item, moving a step each tick towards 1 while active, else
 * towards 0: the aim and the sprint pose.
 */
public class ProgressHandler {

    private static final int STEPS = 10;

    /**
     * Items never ticked read as 0.
     */
    private final Map<Item, Integer> steps = new HashMap<>();

    public void tick(Item item, boolean active) {
        // Clamped to 0 to STEPS, so holding longer does not delay the way back. Holding for 3
        // ticks gives 0.3.
        int step = steps.getOrDefault(item, 0) + (active ? 1 : -1);
        steps.put(item, Math.max(0, Math.min(STEPS, step)));
    }

    public float getProgress(Item item) {
        return steps.getOrDefault(item, 0) / (float) STEPS;
    }
}
