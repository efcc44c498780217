// Stand-in for Minecraft's ItemRenderer (host stand-in): applies the model's display transform and
// hands every quad of the model to the buffer: each side's quads, then those of no side.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Arrays;

import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {

    private final ItemModelShaper itemModelShaper;

    public ItemRenderer(ItemModelShaper itemModelShaper) {
        this.itemModelShaper = itemModelShaper;
    }

    public ItemModelShaper m_115103_() {
        return itemModelShaper;
    }

    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
            MultiBufferSource buffers, int light, int overlay, BakedModel model) {
        pose.m_85836_();
        // Minecraft next translates the pose by -0.5 on each axis; this stub does not.
        model = model.applyTransform(context, pose, leftHand);
        VertexConsumer consumer = m_115211_(buffers, RenderType.m_110470_(new ResourceLocation("textures/atlas/blocks.png")), true, stack.m_41790_());
        m_115189_(model, stack, light, overlay, pose, consumer);
        pose.m_85849_();
    }

    public void m_115189_(BakedModel model, ItemStack stack, int light, int overlay, PoseStack pose, VertexConsumer consumer) {
        for (Direction side : Arrays.copyOf(Direction.values(), 7)) {
            for (BakedQuad quad : model.m_213637_(null, side, null)) {
                consumer.m_85987_(pose.m_85850_(), quad, 1f, 1f, 1f, light, overlay);
            }
        }
    }

    /**
     * The item and foil arguments are ignored here; Minecraft adds the enchantment glint buffer
     * when foil is true.
     */
    public static VertexConsumer m_115211_(MultiBufferSource buffers, RenderType type, boolean item, boolean foil) {
        return buffers.m_6299_(type);
    }
}
