/*
 * Client-side helpers: an item's registry name, the local player's main-hand stack, and asking the
 * server to play a sound.
 */
package com.jg.oldguns.utils;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.network.PlaySoundMessage;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Utils {

    /** The item's registry name. */
    public static String item(Item item) {
        // The key's string form is namespace:path, e.g. oldguns:asval_mag, which is the form
        // SwapMagMessage stores.
        return ForgeRegistries.ITEMS.getKey(item).toString();
    }

    public static ItemStack handStack() {
        return Minecraft.m_91087_().f_91074_.m_21205_();
    }

    /** The server plays the sound at the player. */
    public static void playSoundOnServer(SoundEvent sound) {
        OldGuns.channel.sendToServer(new PlaySoundMessage(sound.m_11660_().toString()));
    }
}
