// Stand-in for Minecraft's client (host stand-in): the player, what is under the crosshair, the
// options and the renderers. serverPlayer stands for the integrated server's player.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.HitResult;

public class Minecraft {

    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ServerPlayer serverPlayer;
    public HitResult f_91077_;
    public final Options f_91066_ = new Options();
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer(new ItemModelShaper(modelManager));
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public ModelManager m_91304_() {
        return modelManager;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /**
     * This is always 0 in this stub; Minecraft returns the current frame's partial tick, between 0
     * and 1.
     */
    public float getPartialTick() {
        return 0f;
    }
}
