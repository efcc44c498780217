/*
 * Checks the clip's bullet loading on a fresh game each time. Each test gives items, presses
 * reload and advances ticks, then reads bullet counts by slot and the sprites a render prints.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AmmoClipTest {

    @BeforeEach
    void start() throws ReflectiveOperationException {
        Game.start();
    }

    @Test
    void reloadLoadsOneBulletPerLoopAndDrawsThem() {
        // Five loose bullets in slot 1 all go into the clip in slot 0, leaving slot 1 empty.
        Game.run("give oldguns:ammo_clip", "give oldguns:big_bullet 5", "press reload", "tick 300");
        assertEquals(5, Game.bullets(0));
        assertTrue(Game.slot(1).m_41619_());
        List<String> draws = Game.run("render");
        // The sprite for the fifth bullet is drawn and none for a sixth, which matches the count.
        assertNotNull(Game.position(draws, "oldguns:special/ammo_clip_bullet_5"));
        assertNull(Game.position(draws, "oldguns:special/ammo_clip_bullet_6"));
    }

    @Test
    void countFoundIsCappedAtWhatIsMissing() {
        Game.run("give oldguns:ammo_clip", "give oldguns:small_bullet 12", "press reload", "tick 400");
        // Only 8 of the 12 go in, the empty clip's room, and 4 stay in slot 1.
        assertEquals(8, Game.bullets(0));
        assertEquals(4, Game.slot(1).m_41613_());
        assertNotNull(Game.position(Game.run("render"), "oldguns:special/small_bullet_clip_bullet_8"));
    }

    @Test
    void fullClipOrNoBulletsStartsNothing() throws ReflectiveOperationException {
        Game.run("give oldguns:ammo_clip 1 bullets=8", "give oldguns:big_bullet 5", "press reload", "tick 300");
        assertEquals(8, Game.bullets(0));
        assertEquals(5, Game.slot(1).m_41613_());
        // A fresh game for the second case, where an empty clip with no bullets anywhere stays at
        // 0.
        Game.start();
        Game.run("give oldguns:ammo_clip", "press reload", "tick 300");
        assertEquals(0, Game.bullets(0));
    }

    @Test
    void loadingStopsWhenTheBulletsAreGone() {
        Game.run("give oldguns:ammo_clip", "give oldguns:big_bullet 5", "press reload", "tick 40");
        assertEquals(1, Game.bullets(0));
        // After one bullet is loaded, the remaining 4 are taken out of slot 1 mid-reload. The
        // count read 35 ticks later must not rise over the next 300.
        Game.slot(1).m_41774_(4);
        Game.run("tick 35");
        int loaded = Game.bullets(0);
        Game.run("tick 300");
        assertEquals(loaded, Game.bullets(0));
        assertTrue(loaded < 5);
    }
}
