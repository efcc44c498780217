package com.jg.oldguns.utils;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.network.AddBulletsMessage;

import net.minecraft.client.Minecraft;

public class ReloadUnloadUtils {

    /** One more bullet in the held stack, on the server. */
    public static void addBullet() {
        // The selected hotbar index is used as the inventory slot, since hotbar slots come first.
        int selected = Minecraft.m_91087_().f_91074_.m_150109_().f_35977_;
        OldGuns.channel.sendToServer(new AddBulletsMessage(new int[] { selected, 1 }));
    }
}
