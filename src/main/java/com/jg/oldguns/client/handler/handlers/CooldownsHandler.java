package com.jg.oldguns.client.handler.handlers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;

/**
 * The shot cooldown of each gun, counted in client ticks.
 */
public class CooldownsHandler {

    /** For each item on cooldown: the ticks left and the ticks in all. */
    private final Map<Item, int[]> cooldowns = new HashMap<>();

    public void addCooldown(Item item, int ticks) {
        // Adding again restarts the cooldown in full.
        cooldowns.put(item, new int[] { ticks, ticks });
    }

    public boolean onCooldown(Item item) {
        return cooldowns.containsKey(item);
    }

    /** The share of the cooldown left: 1 at the shot, 0 when it is over. */
    public float getCooldownPercent(Item item, float partialTick) {
        int[] cooldown = cooldowns.get(item);
        // With 10 ticks in all, 4 left and partialTick 0.5, this gives 0.35. The clamp keeps the
        // last tick from going below 0.
        return cooldown == null ? 0 : Math.max(0, (cooldown[0] - partialTick) / cooldown[1]);
    }

    /** Counts a tick off every cooldown and returns the items whose cooldown ended. */
    public List<Item> tick() {
        List<Item> ended = new ArrayList<>();
        cooldowns.forEach((item, cooldown) -> {
            // A cooldown of n ends on the nth tick. Ended items are removed after the loop, since
            // removing inside HashMap.forEach throws.
            if (--cooldown[0] <= 0) ended.add(item);
        });
        ended.forEach(cooldowns::remove);
        return ended;
    }
}
