// Stand-in for Minecraft's HitResult (host stand-in): what is under the crosshair.
package net.minecraft.world.phys;

public abstract class HitResult {
}
