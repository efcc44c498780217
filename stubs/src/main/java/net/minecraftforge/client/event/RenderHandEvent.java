// Stand-in for Forge's RenderHandEvent (host stand-in): cancelled, the vanilla hand is not drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/**
 * Omits the hand, partial tick, pitch, swing and equip progress that Forge's event carries.
 */
public class RenderHandEvent extends Event {

    private final PoseStack poseStack;
    private final MultiBufferSource multiBufferSource;
    private final int packedLight;
    private final ItemStack stack;

    public RenderHandEvent(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, ItemStack stack) {
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
        this.stack = stack;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public MultiBufferSource getMultiBufferSource() {
        return multiBufferSource;
    }

    public int getPackedLight() {
        return packedLight;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
