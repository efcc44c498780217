/*
 * Combines two baked models into one: geometry, sprite and most render flags come from origin,
 * while the display transforms come from transform. Each request for quads copies origin's quads
 * into a new list, cloning their vertex arrays, and logs every quad as it goes. Another model's
 * geometry can thus be drawn with this placement without its own quad data being touched by later
 * edits.
 */
package com.jg.oldguns.client.model;

import com.jg.oldguns.utils.LogUtils;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.state.BlockState;

public class AttachmentModel implements BakedModel{

    /**
     * Supplies the quads, the sprite and the render flags.
     */
    BakedModel origin;
    /**
     * Read only in m_7442_, for its display transforms.
     */
    BakedModel transform;
    
    public AttachmentModel(BakedModel origin, BakedModel transform) {
        this.origin = origin;
        this.transform = transform;
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction direction, RandomSource random) {
        List<BakedQuad> quads = origin.m_213637_(state, direction, random);
        List<BakedQuad> newQuads = new ArrayList<>();
        for(BakedQuad quad: quads){
            // Runs for every quad on every call and formats the whole vertex array into the
            // message.
            LogUtils.log("AttachmentModel", "quads info: sprite: " + quad.m_173410_().toString() + " vertices: " + Arrays.toString(quad.m_111303_()) + " vertices size: " + quad.m_111303_().length );
            // Copy each quad so the original model's vertex data is left untouched
            // Only the vertex array is cloned; the other fields are shared with the source quad.
            newQuads.add(new BakedQuad(quad.m_111303_().clone(),
            quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), 
            quad.m_111307_()));
        }            
        // A new list is built on each call, so nothing is cached between calls.
        return newQuads;
    }

    @Override
    public boolean m_7541_() {
        return origin.m_7541_();
    }

    @Override
    public boolean m_7539_() {
        return origin.m_7539_();
    }

    @Override
    public ItemTransforms m_7442_() {
        // The only place the second model is read; the quads stay those of origin.
        return transform.m_7442_();
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext transformType, PoseStack poseStack,
            boolean applyLeftHandTransform) {
        return BakedModel.super.applyTransform(transformType, poseStack, applyLeftHandTransform);
    }

    @Override
    public boolean m_7547_() {
        return origin.m_7547_();
    }

    @Override
    public boolean m_7521_() {
        return origin.m_7521_();
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return origin.m_6160_();
    }

    @Override
    public ItemOverrides m_7343_() {
        return null;
    }
    


}
