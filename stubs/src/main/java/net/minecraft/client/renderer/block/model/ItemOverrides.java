// Stand-in for Minecraft's ItemOverrides (host stand-in): no overrides.
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {
}
