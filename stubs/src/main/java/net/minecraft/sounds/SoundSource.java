// Stand-in for Minecraft's SoundSource (host stand-in).
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
