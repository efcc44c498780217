package com.jg.oldguns.client.animation;

import com.jg.oldguns.client.handler.handlers.EasingHandler;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

/**
 * Keyframes of part offsets from the rest pose. Between two keyframes of one part and channel the
 * value moves by the later keyframe's easing; the animation lasts until its last keyframe.
 */
public class Animation {

    protected final String name;
    protected List<Keyframe> keyframes = new ArrayList<>();

    public Animation(String name) {
        this.name = name;
    }

    /**
     * Values are offsets from the part's rest pose, and tick counts client ticks from the start.
     * Returns this so calls can be chained.
     */
    public Animation translate(JgModelPart part, int tick, String easing, float x, float y, float z) {
        keyframes.add(new Keyframe(part, false, tick, easing, new Vector3f(x, y, z), false));
        return this;
    }

    public Animation rotate(JgModelPart part, int tick, String easing, float x, float y, float z) {
        keyframes.add(new Keyframe(part, true, tick, easing, new Vector3f(x, y, z), false));
        return this;
    }

    public Animation end() {
        return this;
    }

    /**
     * Zero for an animation with no keyframes, which the animator ends on its first update.
     */
    public int getDuration() {
        return keyframes.stream().mapToInt(Keyframe::tick).max().orElse(0);
    }

    /**
     * Sets the offset of each part and channel this animation moves to its value at tick.
     */
    public void apply(float tick) {
        // Keyed by part name plus channel, so two parts with the same name share one slot.
        Map<String, Keyframe[]> around = new HashMap<>();
        for (Keyframe keyframe : keyframes) {
            Keyframe[] pair = around.computeIfAbsent(keyframe.part().name + keyframe.rotation(), key -> new Keyframe[2]);
            // pair[0] is the latest keyframe at or before tick, and on equal ticks the one added
            // later wins. pair[1] is the earliest keyframe after tick, and on equal ticks the one
            // added first wins.
            if (keyframe.tick() <= tick && (pair[0] == null || keyframe.tick() >= pair[0].tick())) pair[0] = keyframe;
            if (keyframe.tick() > tick && (pair[1] == null || keyframe.tick() < pair[1].tick())) pair[1] = keyframe;
        }
        for (Keyframe[] pair : around.values()) {
            Keyframe previous = pair[0], next = pair[1];
            // Before a channel's first keyframe the move starts from rest at tick 0. With a next
            // keyframe at tick 10 of value 4 and linear easing, tick 5 gives 2.
            Vector3f value = previous == null ? new Vector3f() : new Vector3f(previous.value());
            if (next != null) {
                float start = previous == null ? 0 : previous.tick();
                float progress = (tick - start) / (next.tick() - start);
                // The easing name must be one EasingHandler knows.
                value.lerp(next.value(), EasingHandler.INSTANCE.getEasing(next.easing()).get(progress));
            }
            (next != null ? next : previous).target().set(value);
        }
    }

    /**
     * Puts every part this animation moves back at rest.
     */
    public void reset() {
        keyframes.forEach(keyframe -> keyframe.target().set(0, 0, 0));
    }

    protected record Keyframe(JgModelPart part, boolean rotation, int tick, String easing, Vector3f value, boolean loop) {

        Keyframe shifted(int ticks) {
            return new Keyframe(part, rotation, tick + ticks, easing, value, loop);
        }

        Vector3f target() {
            return rotation ? part.rotation : part.translation;
        }
    }
}
