/*
 * Checks the animation code. Each named easing maps 0 to 0 and 1 to 1, keyframed values blend
 * between keyframes and reset, and a repeating animation's duration stays fixed across builds.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.RepetitiveAnimation;
import com.jg.oldguns.client.handler.handlers.EasingHandler;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;

import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class AnimationTest {

    @Test
    void easingsRunFromZeroToOne() {
        for (String name : List.of("empty", "easeInOutSine", "easeInOutBack", "easeInCirc", "easeInBack", "easeOutBack", "easeOutExpo")) {
            assertEquals(0, EasingHandler.INSTANCE.getEasing(name).get(0), 1e-4, name);
            assertEquals(1, EasingHandler.INSTANCE.getEasing(name).get(1), 1e-4, name);
        }
    }

    @Test
    void valueMovesBetweenKeyframesByTheLaterEasing() {
        JgModelPart part = new JgModelPart("part", 1, 1, 1, 0, 0, 0);
        // At tick 5, halfway to the keyframes at 10, the translation follows easeInOutSine (0.5
        // maps to 0.5, giving 1, 2, 3). It does not follow the keyframe at 0's easeInCirc, which
        // would give about 0.13. The rotation with empty easing reaches 0.5.
        Animation animation = new Animation("test")
                .translate(part, 0, "easeInCirc", 0, 0, 0)
                .rotate(part, 10, "empty", 1, 0, 0)
                .translate(part, 10, "easeInOutSine", 2, 4, 6).end();
        animation.apply(5);
        assertEquals(new Vector3f(1, 2, 3), part.translation);
        assertEquals(new Vector3f(0.5f, 0, 0), part.rotation);
        // Reset returns the translation to zero, not to the last applied value.
        animation.reset();
        assertEquals(new Vector3f(), part.translation);
    }

    @Test
    void buildingAgainDoesNotGrowTheLoop() {
        JgModelPart part = new JgModelPart("part", 0, 0, 0, 0, 0, 0);
        RepetitiveAnimation animation = new RepetitiveAnimation("test")
                .translate(part, 10, "empty", 1, 0, 0, true)
                .translate(part, 15, "empty", 2, 0, 0)
                .translate(part, 20, "empty", 1, 0, 0, true)
                .translate(part, 30, "empty", 0, 0, 0).end();
        animation.setCycles(2);
        // 50 is 20 ticks past the last keyframe at 30, and calling build again must give the same,
        // so building does not append the loop twice.
        assertEquals(50, animation.build().getDuration());
        assertEquals(50, animation.build().getDuration());
        // Tick 35 is expected to sit where the keyframe at 15 does, with x = 2.
        animation.apply(35);
        assertEquals(2, part.translation.x);
    }
}
