/*
 * Extends the keyframe animation with a loop that repeats in place. The extra overloads add
 * keyframes with a loop flag, and the plain overloads add unflagged ones. Loop start and length
 * come from the flagged keyframes of the list as first written, which written() caches. They
 * therefore keep their values after build() replaces keyframes, and getLoopLength() still gives a
 * single pass for callers that count passes.
 */
package com.jg.oldguns.client.animation;

import com.jg.oldguns.client.model.itemmodel.JgModelPart;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/**
 * An animation with a loop: the keyframes from the first to the last one marked true. build() lays
 * the loop out cycles more times after itself, and the keyframes after the loop after those.
 */
public class RepetitiveAnimation extends Animation {

    private List<Keyframe> written;
    private int cycles;

    public RepetitiveAnimation(String name) {
        super(name);
    }

    @Override
    public RepetitiveAnimation translate(JgModelPart part, int tick, String easing, float x, float y, float z) {
        return translate(part, tick, easing, x, y, z, false);
    }

    @Override
    public RepetitiveAnimation rotate(JgModelPart part, int tick, String easing, float x, float y, float z) {
        return rotate(part, tick, easing, x, y, z, false);
    }

    public RepetitiveAnimation translate(JgModelPart part, int tick, String easing, float x, float y, float z, boolean loop) {
        keyframes.add(new Keyframe(part, false, tick, easing, new Vector3f(x, y, z), loop));
        return this;
    }

    public RepetitiveAnimation rotate(JgModelPart part, int tick, String easing, float x, float y, float z, boolean loop) {
        keyframes.add(new Keyframe(part, true, tick, easing, new Vector3f(x, y, z), loop));
        return this;
    }

    @Override
    public RepetitiveAnimation end() {
        return this;
    }

    public void setCycles(int cycles) {
        this.cycles = cycles;
    }

    public int getCycles() {
        return cycles;
    }

    private int getLoopStart() {
        return written().stream().filter(Keyframe::loop).mapToInt(Keyframe::tick).min().orElse(0);
    }

    public int getLoopLength() {
        return written().stream().filter(Keyframe::loop).mapToInt(Keyframe::tick).max().orElse(0) - getLoopStart();
    }

    /**
     * Lays the loop out from the keyframes as written, so building again does not grow it.
     */
    public RepetitiveAnimation build() {
        // Example: flagged keyframes at 5 and 15 with cycles 2 give start 5 and length 10. A
        // keyframe at 10 is laid at 10, 20 and 30, one at 5 or at 0 stays once, and one at 20
        // moves to 40.
        int start = getLoopStart(), length = getLoopLength();
        List<Keyframe> built = new ArrayList<>();
        for (Keyframe keyframe : written()) {
            if (keyframe.tick() > start + length) {
                built.add(keyframe.shifted(cycles * length));
                continue;
            }
            built.add(keyframe);
            // Keyframes at the loop start are not copied, so the previous pass's last keyframe
            // serves as the next pass's start. With no flagged keyframes, or with cycles 0, every
            // keyframe keeps its tick.
            for (int cycle = 1; keyframe.tick() > start && cycle <= cycles; cycle++) {
                built.add(keyframe.shifted(cycle * length));
            }
        }
        keyframes = built;
        return this;
    }

    private List<Keyframe> written() {
        if (written == null) written = keyframes;
        return written;
    }
}
