// Stand-in for Minecraft's EntityRenderer (host stand-in).
package net.minecraft.client.renderer.entity;

public abstract class EntityRenderer {
}
