// Stand-in for Minecraft's Tag (host stand-in).
package net.minecraft.nbt;

public interface Tag {
}
