package com.jg.oldguns.client.model;

import com.jg.oldguns.utils.NBTUtils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps one model per stack id that shows the stack with what it holds, rebuilt on update while the
 * stack is in hand.
 */
public class BakedModelHandler {

    public static final BakedModelHandler INSTANCE = new BakedModelHandler();

    private final Map<String, ToShowModModel> models = new HashMap<>();

    public void update(ItemStack stack) {
        // One model per id, made from the first stack seen with it. Later updates reuse it, and
        // stacks sharing an id share a model.
        ToShowModModel model = models.computeIfAbsent(NBTUtils.getId(stack), id -> new LoadedModel(itemModel(stack)));
        model.tryToRebuild();
        model.m_213637_(null, null, null);
    }

    /** The model kept for id; for an id never updated, the item model of the stack carrying it. */
    public BakedModel getModelForId(String id) {
        // A kept model wins over any stack in the inventory.
        if (models.containsKey(id)) return models.get(id);
        Inventory inventory = Minecraft.m_91087_().f_91074_.m_150109_();
        // The first inventory stack whose tag "id" matches is used. With no match, the empty
        // stack's item model is returned.
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            CompoundTag tag = inventory.m_8020_(slot).m_41783_();
            if (tag != null && id.equals(tag.m_128461_("id"))) return itemModel(inventory.m_8020_(slot));
        }
        return itemModel(ItemStack.f_41583_);
    }

    private static BakedModel itemModel(ItemStack stack) {
        return Minecraft.m_91087_().m_91291_().m_115103_().m_109394_(stack.m_41720_());
    }

    /** The item's quads and, for each bullet loaded, its special bullet model. */
    private static class LoadedModel extends ToShowModModel {

        LoadedModel(BakedModel origin) {
            super(origin);
        }

        @Override
        public void rebuild(ItemStack stack, BlockState state, RandomSource random) {
            addItem(stack.m_41720_(), state, random);
            String path = NBTUtils.getExtraData(stack).m_128461_("special_bullet_path");
            // One special model per bullet, named path plus a 1-based index. Path "a/b" with 3
            // bullets adds a/b1 to a/b3, and an empty path adds none.
            for (int i = 1; !path.isEmpty() && i <= NBTUtils.getBullets(stack); i++) {
                addSpecial(path + i, state, random);
            }
        }
    }
}
