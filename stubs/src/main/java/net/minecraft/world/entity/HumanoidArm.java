// Stand-in for Minecraft's HumanoidArm (host stand-in).
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
