// Stand-in for Minecraft's LightTexture (host stand-in): the full-bright light value.
package net.minecraft.client.renderer;

public class LightTexture {
    public static final int f_173040_ = 15728880;
}
