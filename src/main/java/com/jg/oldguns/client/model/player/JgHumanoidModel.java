package com.jg.oldguns.client.model.player;

import net.minecraft.world.entity.LivingEntity;

/**
 * The player model as the gun models see it: the arm poses they ask for.
 */
public class JgHumanoidModel<T extends LivingEntity> {

    /**
     * The poses a gun model may return from getArmPose.
     */
    public enum ArmPose {
        ITEM, CROSSBOW_HOLD
    }
}
