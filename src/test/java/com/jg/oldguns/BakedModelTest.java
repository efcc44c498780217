/*
 * Checks the gun and clip models. The hammer follows the gun's placement, a clip's model keyed by
 * its stack id changes only when update is called, and a clip loaded into the SKS is drawn once.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jg.oldguns.client.model.BakedModelHandler;
import com.jg.oldguns.utils.NBTUtils;

import java.util.List;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BakedModelTest {

    @BeforeEach
    void start() throws ReflectiveOperationException {
        Game.start();
    }

    @Test
    void hammerIsPlacedByTheGunsTransform() {
        List<String> draws = Game.run("give oldguns:sks", "render");
        float[] gun = Game.position(draws, "oldguns:sks");
        assertArrayEquals(gun, Game.position(draws, "oldguns:special/sks_hammer"));
        // A second render prints the same lines, so drawing leaves no state behind.
        assertEquals(draws, Game.run("render"));
    }

    @Test
    void clipModelIsRebuiltOnUpdateOnly() {
        Game.run("give oldguns:ammo_clip", "give oldguns:big_bullet 3", "press reload", "tick 300");
        ItemStack clip = Game.slot(0);
        BakedModel model = BakedModelHandler.INSTANCE.getModelForId(NBTUtils.getId(clip));
        assertEquals(4, model.m_213637_(null, null, null).size());
        NBTUtils.setBullets(clip, 4);
        // Changing the tag alone keeps the old size. The model shows 4 bullets only after update,
        // going from 4 entries to 5.
        assertEquals(4, model.m_213637_(null, null, null).size());
        BakedModelHandler.INSTANCE.update(clip);
        assertEquals(5, model.m_213637_(null, null, null).size());
    }

    @Test
    void loadedClipOnTheSksIsDrawnOnce() {
        Game.run("give oldguns:ammo_clip", "give oldguns:big_bullet 3", "press reload", "tick 300");
        // The SKS lands in slot 1 and is selected, and the reload takes the loaded clip.
        Game.run("give oldguns:sks", "select 1", "press reload", "tick 3");
        List<String> draws = Game.run("render");
        assertEquals(1, draws.stream().filter(line -> line.startsWith("oldguns:ammo_clip at ")).count());
    }
}
