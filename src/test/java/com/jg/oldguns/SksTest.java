/*
 * Checks the SKS: loose-bullet and clip reloads up to five rounds, refusal when the gun is full,
 * and the kickback swing's sound and damage.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SksTest {

    @BeforeEach
    void start() throws ReflectiveOperationException {
        Game.start();
    }

    @Test
    void looseBulletReloadFillsFiveRounds() {
        // 2 rounds in a 5-round gun take 3 bullets, leaving 7 of the 10.
        Game.run("give oldguns:sks 1 bullets=2", "give oldguns:big_bullet 10", "press reload", "tick 250");
        assertEquals(5, Game.bullets(0));
        assertEquals(7, Game.slot(1).m_41613_());
    }

    @Test
    void clipReloadMovesWhatFitsAndDrawsTheClip() {
        // The clip reload is done within 3 ticks and moves only what fits: the gun's 4 becomes 5
        // and the clip's 3 drops to 2.
        Game.run("give oldguns:sks 1 bullets=4", "give oldguns:ammo_clip 1 bullets=3", "press reload", "tick 3");
        assertEquals(5, Game.bullets(0));
        assertEquals(2, Game.bullets(1));
        List<String> draws = Game.run("render");
        assertNotNull(Game.position(draws, "oldguns:ammo_clip"));
        assertNotNull(Game.position(draws, "oldguns:special/sks_hammer"));
    }

    @Test
    void fullGunRefusesReload() {
        Game.run("give oldguns:sks 1 bullets=5", "give oldguns:big_bullet 10", "press reload", "tick 250");
        assertEquals(5, Game.bullets(0));
        assertEquals(10, Game.slot(1).m_41613_());
    }

    @Test
    void kickbackSwingsAndHitsTheTarget() {
        assertTrue(Game.run("give oldguns:sks", "press kickback", "tick 12").contains("sound oldguns:swing at 0.0 0.0 0.0"));
        // The first kickback swung at nothing. This spawns a target, waits 60 ticks and swings
        // again, then expects 13 health left on the entity under the crosshair.
        Game.run("target 20", "tick 60", "press kickback", "tick 12");
        LivingEntity target = (LivingEntity) ((EntityHitResult) Minecraft.m_91087_().f_91077_).m_82443_();
        assertEquals(13, target.m_21223_());
    }
}
