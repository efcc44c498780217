/*
 * Abstract baked model whose geometry is assembled from other models' quads by a subclass's
 * rebuild, which receives the stack read from the client player. The quads are cached in one list,
 * which is cleared and rebuilt only on an unsided quad request after construction or tryToRebuild
 * has set shouldRebuild. The add helpers append copies of another model's unsided quads. The
 * String overload of addSpecial also bakes that model's first-person right-hand transform into the
 * vertex positions. Display transforms and render flags come from origin.
 */
package com.jg.oldguns.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public abstract class ToShowModModel implements BakedModel {

    BakedModel origin;
    /**
     * Shared cache that the add helpers fill during rebuild and that m_213637_ returns as is.
     */
    List<BakedQuad> quads;
    /**
     * While true, the next unsided quad request rebuilds the cache; it starts true so the first
     * request builds.
     */
    protected boolean shouldRebuild;
    protected boolean firstTime;

    public ToShowModModel(BakedModel origin) {
        super();
        this.origin = origin;
        shouldRebuild = true;
        quads = new ArrayList<>();
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction direction, RandomSource random) {
        // All quads are of no side: a side gets none, so a renderer asking each side draws each
        // quad once. The cached list is returned until tryToRebuild() sets the flag again.
        if (direction != null)
            return List.of();
        if (shouldRebuild) {
            // The stack is read when the rebuild runs, not when tryToRebuild was called.
            ItemStack stack = Minecraft.m_91087_().f_91074_.m_21205_();
            // Needed because the add helpers only append; without it each rebuild would pile new
            // quads onto the old ones.
            quads.clear();
            rebuild(stack, state, random);
            // Cleared only after rebuild returns, so if rebuild throws, the next request tries
            // again.
            shouldRebuild = false;
        }
        // The live list is returned, so a caller that keeps it sees it change at the next rebuild.
        return quads;
    }

    public void setBuildForGui(){
        firstTime = true;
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
    public BakedModel applyTransform(ItemDisplayContext transformType, PoseStack poseStack,
            boolean applyLeftHandTransform) {
        // Applies origin's transform for this context to poseStack and keeps this model as the one
        // drawn.
        m_7442_().m_269404_(transformType).m_111763_(applyLeftHandTransform, poseStack);
        return this;
    }

    @Override
    public ItemTransforms m_7442_() {
        return origin.m_7442_();
    }

    @Override
    public ItemOverrides m_7343_() {
        return null;
    }

    /**
     * Only marks the cache stale; the work waits for the next unsided quad request.
     */
    public void tryToRebuild() {
        shouldRebuild = true;
    }

    abstract public void rebuild(ItemStack stack, BlockState state, RandomSource random);

    protected void addItem(Item item, BlockState state, RandomSource source) {
        // Only the unsided (null direction) quads of the item's model are copied.
        BakedModel model = Minecraft.m_91087_().m_91291_().m_115103_().m_109394_(item);
        for (BakedQuad quad : model.m_213637_(state, null, source)) {
            quads.add(copyQuad(quad));
        }
    }

    protected void addSpecial(ResourceLocation rl, BlockState state, RandomSource source) {
        // No display transform is applied here, unlike addSpecial(String, ...)
        BakedModel model = Minecraft.m_91087_().m_91304_()
                .m_119422_(new ModelResourceLocation(rl, "inventory"));
        for (BakedQuad quad : model.m_213637_(state, null, source)) {

            quads.add(copyQuad(quad));
        }
    }

    protected void addSpecial(String path, BlockState state, RandomSource source) {
        BakedModel model = Minecraft.m_91087_().m_91304_()
                .m_119422_(new ModelResourceLocation(new ResourceLocation(path), "inventory"));
        // A fresh stack, so the matrix read below holds only this model's first-person transform.
        PoseStack pose = new PoseStack();
        model = model.applyTransform(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, pose, false);
        Matrix4f matrix = pose.m_85850_().m_252922_();

        for (BakedQuad quad : model.m_213637_(state, null, source)) {
            BakedQuad copy = copyQuad(quad);
            // The transform is baked into the copy: each vertex is 8 ints, its position the first
            // three, as float bits.
            int[] vertices = copy.m_111303_();
            // For example, a quad of four vertices has 32 ints, and the loop visits i = 0, 8, 16
            // and 24.
            for (int i = 0; i < vertices.length; i += 8) {
                Vector3f position = matrix.transformPosition(Float.intBitsToFloat(vertices[i]),
                        Float.intBitsToFloat(vertices[i + 1]), Float.intBitsToFloat(vertices[i + 2]), new Vector3f());
                vertices[i] = Float.floatToRawIntBits(position.x);
                vertices[i + 1] = Float.floatToRawIntBits(position.y);
                vertices[i + 2] = Float.floatToRawIntBits(position.z);
            }
            quads.add(copy);
        }
    }

    protected void addModel(BakedModel model, BlockState state, RandomSource source) {
        for (BakedQuad quad : model.m_213637_(state, null, source)) {
            quads.add(copyQuad(quad));
        }
    }

    /**
     * Cloning the vertex array is what lets addSpecial rewrite positions in place without changing
     * the source model.
     */
    protected BakedQuad copyQuad(BakedQuad quad) {
        return new BakedQuad(quad.m_111303_().clone(),
            quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), 
            quad.m_111307_());
    }
    
}
