// Stand-in for Minecraft's ItemTransforms (host stand-in): only the first-person right hand
// transform is kept; every other context has none.
package net.minecraft.client.renderer.block.model;

import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms {

    public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms(ItemTransform.NO_TRANSFORM);

    private final ItemTransform firstPersonRightHand;

    public ItemTransforms(ItemTransform firstPersonRightHand) {
        this.firstPersonRightHand = firstPersonRightHand;
    }

    /**
     * Minecraft keeps a transform for every context.
     */
    public ItemTransform m_269404_(ItemDisplayContext context) {
        return context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ? firstPersonRightHand : ItemTransform.NO_TRANSFORM;
    }
}
