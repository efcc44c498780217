/*
 * Checks the magazine gun. Every test starts from one reload with a 20-round mag, then swaps mags,
 * removes the mag or reloads with no mag, and reads counts, the stored mag name and the render.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jg.oldguns.utils.NBTUtils;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AsValTest {

    @BeforeEach
    void start() throws ReflectiveOperationException {
        Game.start();
        Game.run("give oldguns:asval", "give oldguns:asval_mag 1 bullets=20", "press reload", "tick 120");
    }

    @Test
    void reloadPutsTheMagInTheEmptyGun() {
        assertEquals(20, Game.bullets(0));
        assertEquals("oldguns:asval_mag", NBTUtils.getMagPath(Game.slot(0)));
        assertTrue(Game.slot(1).m_41619_());
        assertNotNull(Game.position(Game.run("render"), "oldguns:asval_mag"));
    }

    @Test
    void reloadSwapsTheMags() {
        // The new mag arrives in slot 1. After the swap the gun holds its 15 and the old mag comes
        // back to slot 1 holding 20.
        Game.run("give oldguns:asval_mag 1 bullets=15", "press reload", "tick 120");
        assertEquals(15, Game.bullets(0));
        assertEquals(20, Game.bullets(1));
    }

    @Test
    void magOutGivesTheMagBack() {
        Game.run("press unload", "tick 40");
        assertEquals(0, Game.bullets(0));
        assertEquals("", NBTUtils.getMagPath(Game.slot(0)));
        assertEquals(20, Game.bullets(1));
        assertNull(Game.position(Game.run("render"), "oldguns:asval_mag"));
    }

    @Test
    void reloadNeedsAMagInTheInventory() {
        // With no mag left in the inventory, the reload changes nothing.
        Game.run("press reload", "tick 120");
        assertEquals(20, Game.bullets(0));
        assertEquals("oldguns:asval_mag", NBTUtils.getMagPath(Game.slot(0)));
    }
}
