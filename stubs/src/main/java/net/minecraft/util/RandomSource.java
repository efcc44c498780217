// Stand-in for Minecraft's RandomSource (host stand-in): models here take no randomness.
package net.minecraft.util;

public interface RandomSource {
}
