package com.jg.oldguns;

import com.jg.oldguns.utils.NBTUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;

/**
 * Test helper: the stand-in host with the mod started, played through its actions.
 */
final class Game {

    private Game() {
    }

    static void start() throws ReflectiveOperationException {
        // Each call restarts the host, so a test can begin again from a fresh world mid-test.
        Main.start(OldGuns.class.getName());
    }

    /** Runs the actions and returns the lines they print. */
    static List<String> run(String... actions) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped so the printed lines become the result. The finally block restores
        // it even when an action throws.
        System.setOut(new PrintStream(printed));
        try {
            Arrays.stream(actions).forEach(Main::run);
        } finally {
            System.setOut(out);
        }
        return printed.toString().lines().toList();
    }

    static ItemStack slot(int slot) {
        return Minecraft.m_91087_().f_91074_.m_150109_().m_8020_(slot);
    }

    static int bullets(int slot) {
        return NBTUtils.getBullets(slot(slot));
    }

    /** The position of the first draw of the sprite, or null when none is drawn. */
    static float[] position(List<String> draws, String sprite) {
        // Lines read "sprite at x y z", and the + 4 skips " at ". A sprite name that prefixes
        // another matches only when followed by " at ".
        return draws.stream().filter(line -> line.startsWith(sprite + " at ")).findFirst()
                .map(line -> line.substring(sprite.length() + 4).split(" ")).map(xyz -> new float[] {
                        Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2]) })
                .orElse(null);
    }
}
