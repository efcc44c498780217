// Stand-in for Minecraft's ItemModelShaper (host stand-in): an item's model is the model manager's
// model at the item's registry name, "inventory" variant.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemModelShaper {

    private final ModelManager modelManager;

    public ItemModelShaper(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public BakedModel m_109394_(Item item) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        // Unregistered item: air here, missing model in Minecraft.
        return modelManager.m_119422_(new ModelResourceLocation(key == null ? new ResourceLocation("air") : key, "inventory"));
    }
}
