package com.jg.oldguns.utils;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.network.MeleeHitMessage;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;

public class MeleeHelper {

    /** The living entity under the crosshair takes damage as a player attack, on the server. */
    public static void hit(ClientHandler client, float damage) {
        // Only the entity id and damage are sent. With nothing, or a non-living entity, under the
        // crosshair, no message goes.
        if (Minecraft.m_91087_().f_91077_ instanceof EntityHitResult hit && hit.m_82443_() instanceof LivingEntity target) {
            OldGuns.channel.sendToServer(new MeleeHitMessage(target.m_19879_(), damage));
        }
    }
}
