/*
 * Drives firing, aiming and sprinting on a fresh game each time. Each test compares bullet counts,
 * printed sound lines and the gun's drawn position against its resting position.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShootingTest {

    @BeforeEach
    void start() throws ReflectiveOperationException {
        Game.start();
    }

    @Test
    void shotTakesARoundAndWaitsForTheCooldown() {
        float[] rest = Game.position(Game.run("give oldguns:asval 1 bullets=3", "render"), "oldguns:asval");
        // One tick with attack held fires once: 3 rounds become 2, a muzzle flash is drawn and the
        // gun is pushed off rest.
        Game.run("hold attack", "tick");
        assertEquals(2, Game.bullets(0));
        var draws = Game.run("render");
        assertNotNull(Game.position(draws, "oldguns:special/muzzle_flash"));
        assertMoved(rest, Game.position(draws, "oldguns:asval"));
        // Nine more ticks still hold 2 and the tenth fires again, so with attack held the shots
        // come ten ticks apart.
        Game.run("tick 9");
        assertEquals(2, Game.bullets(0));
        Game.run("tick");
        assertEquals(1, Game.bullets(0));
        Game.run("release attack", "tick 10");
        // Ten ticks after release the gun is back at rest within 0.02 on each axis.
        assertArrayEquals(rest, Game.position(Game.run("render"), "oldguns:asval"), 0.02f);
    }

    @Test
    void sksShotPlaysShootWithItsBoltSoundsAndTheNextShotWaitsForIt() {
        Game.run("give oldguns:sks 1 bullets=3", "hold attack", "tick");
        // Only lines printed during these 60 ticks count: exactly bolt-back then bolt-forward,
        // with no second shot. The next shot comes within 30 more ticks.
        assertEquals(List.of("sound oldguns:karkback at 0.0 0.0 0.0", "sound oldguns:karkforward at 0.0 0.0 0.0"),
                Game.run("tick 60"));
        assertEquals(2, Game.bullets(0));
        Game.run("tick 30");
        assertEquals(1, Game.bullets(0));
    }

    @Test
    void creativeFiresWithoutRounds() {
        // In creative mode the shot happens with 0 rounds, and the count stays at 0.
        Game.run("give oldguns:asval", "creative on", "hold attack", "tick");
        assertNotNull(Game.position(Game.run("render"), "oldguns:special/muzzle_flash"));
        assertEquals(0, Game.bullets(0));
    }

    @Test
    void noShotWhileAnAnimationRuns() {
        // The look animation started one tick earlier blocks 20 ticks of held attack, so all 3
        // rounds stay.
        Game.run("give oldguns:sks 1 bullets=3", "press look", "tick", "hold attack", "tick 20");
        assertEquals(3, Game.bullets(0));
    }

    @Test
    void aimAndSprintMoveTheGun() {
        float[] rest = Game.position(Game.run("give oldguns:asval", "render"), "oldguns:asval");
        float[] aimed = Game.position(Game.run("hold use", "tick 10", "render"), "oldguns:asval");
        assertMoved(rest, aimed);
        assertArrayEquals(rest, Game.position(Game.run("release use", "tick 10", "render"), "oldguns:asval"), 0.02f);
        assertMoved(rest, Game.position(Game.run("sprint on", "tick 10", "render"), "oldguns:asval"));
    }

    @Test
    void aimIsRefusedWhileAnAnimationRuns() throws ReflectiveOperationException {
        // The look-only position is recorded and the game restarted. The same run with use also
        // held must land within 0.001 of that position.
        float[] looking = Game.position(Game.run("give oldguns:asval", "press look", "tick 10", "render"), "oldguns:asval");
        Game.start();
        assertArrayEquals(looking, Game.position(Game.run("give oldguns:asval", "hold use", "press look", "tick 10", "render"), "oldguns:asval"), 0.001f);
    }

    /** Asserts the draw moved further than the idle sway could move it. */
    private static void assertMoved(float[] from, float[] to) {
        // Sum of the per-axis distances, e.g. a shift of 0.05 on every axis gives 0.15 and passes.
        assertTrue(Math.abs(from[0] - to[0]) + Math.abs(from[1] - to[1]) + Math.abs(from[2] - to[2]) > 0.1f);
    }
}
