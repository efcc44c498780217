/*
 * Static helpers built on the game's item renderer. Item, special and mag drawing all end in
 * render. It draws in the first-person right-hand context with no overlay, using the model chosen
 * here instead of the stack's own. Special and mag models are wrapped in AttachmentModel together
 * with the item model that places them.
 */
package com.jg.oldguns.client.render;

import com.jg.oldguns.client.model.AttachmentModel;
import com.jg.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the pieces of a first-person model: the player's arms, item models and special models.
 */
public class RenderHelper {

    public static void renderPlayerArm(PoseStack pose, MultiBufferSource buffers, int light, float equipProgress,
            float swingProgress, HumanoidArm arm, PlayerRenderer renderer) {
        AbstractClientPlayer player = Minecraft.m_91087_().f_91074_;
        // Picks the renderer's right-arm or left-arm drawing; in both cases the arm drawn belongs
        // to the local player.
        if (arm == HumanoidArm.RIGHT) {
            renderer.m_117770_(pose, buffers, light, player);
        } else {
            renderer.m_117813_(pose, buffers, light, player);
        }
    }

    /** The stack's item model, first-person right hand. */
    public static void renderItem(PoseStack pose, ItemStack stack, MultiBufferSource buffers, int light) {
        render(pose, stack, buffers, light, itemModel(stack));
    }

    /** The special model at path, placed by the display transforms of stack's model. */
    public static void renderSpecial(PoseStack pose, ItemStack stack, MultiBufferSource buffers, int light, String path) {
        // The special model is looked up by its path with the inventory variant, as
        // "oldguns:special/muzzle_flash" is for the muzzle flash.
        BakedModel special = Minecraft.m_91087_().m_91304_()
                .m_119422_(new ModelResourceLocation(new ResourceLocation(path), "inventory"));
        render(pose, stack, buffers, light, new AttachmentModel(special, itemModel(stack)));
    }

    /** The mag's item model, placed by the display transforms of the held item's model. */
    public static void renderMag(PoseStack pose, ItemStack mag, MultiBufferSource buffers, int light) {
        // The mag stack supplies its own item model, while the held stack's model supplies the
        // placement.
        render(pose, mag, buffers, light, new AttachmentModel(itemModel(mag), itemModel(Utils.handStack())));
    }

    public static void renderModelLists(BakedModel model, ItemStack stack, int light, int overlay, PoseStack pose,
            VertexConsumer consumer) {
        // Draws the model's quads straight into consumer with the given light and overlay, without
        // the display context that render applies.
        Minecraft.m_91087_().m_91291_().m_115189_(model, stack, light, overlay, pose, consumer);
    }

    private static BakedModel itemModel(ItemStack stack) {
        // Looks the model up by item alone, so the stack's tags never select another model here.
        return Minecraft.m_91087_().m_91291_().m_115103_().m_109394_(stack.m_41720_());
    }

    private static void render(PoseStack pose, ItemStack stack, MultiBufferSource buffers, int light, BakedModel model) {
        ItemRenderer renderer = Minecraft.m_91087_().m_91291_();
        // The false marks the right hand.
        renderer.m_115143_(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, pose, buffers, light,
                OverlayTexture.f_118083_, model);
    }
}
