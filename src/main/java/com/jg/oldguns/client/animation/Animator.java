package com.jg.oldguns.client.animation;

import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;

/**
 * Plays one animation of a model, a tick each client tick, and tells the model of its start, its
 * ticks and its end.
 */
public class Animator {

    private final AbstractGunModel model;
    private Animation animation;
    private float tick;

    public Animator(AbstractGunModel model) {
        this.model = model;
    }

    public void setAnimation(Animation animation) {
        // Stopping first puts the old animation's parts back at rest and sets the tick to 0.
        stop();
        this.animation = animation;
    }

    public Animation getAnimation() {
        return animation;
    }

    public void play() {
        model.onAnimationStart(animation);
    }

    public void update() {
        if (animation == null) return;
        // The first update applies tick 1, and the model is told the span from prevTick to tick.
        float prevTick = tick++;
        animation.apply(tick);
        model.onAnimationTick(animation, prevTick, tick);
        // Checked again because onAnimationTick may have stopped the animation.
        if (animation != null && tick >= animation.getDuration()) {
            Animation ended = animation;
            // Stopping before onAnimationEnd lets the model start another animation from that
            // callback without it being cleared.
            stop();
            model.onAnimationEnd(ended);
        }
    }

    /**
     * Stops the animation now and puts its parts back at rest.
     */
    public void stop() {
        if (animation != null) animation.reset();
        animation = null;
        tick = 0;
    }
}
