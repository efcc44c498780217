// Stand-in for Minecraft's EntityRenderDispatcher (host stand-in): every entity is drawn by the
// player renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {

    private final PlayerRenderer playerRenderer = new PlayerRenderer();

    public EntityRenderer m_114382_(Entity entity) {
        return playerRenderer;
    }
}
