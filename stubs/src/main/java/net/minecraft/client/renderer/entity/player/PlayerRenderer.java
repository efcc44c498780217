// Stand-in for Minecraft's PlayerRenderer (host stand-in): an arm is recorded as one quad whose
// sprite is named "right arm" or "left arm".
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends EntityRenderer {

    /**
     * The player is ignored here: every arm uses the default wide skin, while Minecraft draws the
     * player's own skin and its sleeve layer.
     */
    public void m_117770_(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
        renderArm(pose, buffers, light, "right arm");
    }

    public void m_117813_(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
        renderArm(pose, buffers, light, "left arm");
    }

    private void renderArm(PoseStack pose, MultiBufferSource buffers, int light, String arm) {
        BakedQuad quad = new BakedQuad(new int[0], -1, Direction.NORTH, new TextureAtlasSprite(arm), true);
        buffers.m_6299_(RenderType.m_110470_(new ResourceLocation("textures/entity/player/wide/steve.png")))
                .m_85987_(pose.m_85850_(), quad, 1f, 1f, 1f, light, OverlayTexture.f_118083_);
    }
}
