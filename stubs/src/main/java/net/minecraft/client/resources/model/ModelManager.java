// Stand-in for Minecraft's ModelManager (host stand-in). Missing art is a blank placeholder: each
// location gets one model of one quad, of no side, whose sprite is named after the location. Its
// first-person display transform is read from the model file assets/<namespace>/models/<path>.json on
// the class path ("item/<path>" for item names), when there is one.
package net.minecraft.client.resources.model;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public class ModelManager {

    private final Map<String, BakedModel> models = new HashMap<>();

    public BakedModel m_119422_(ModelResourceLocation location) {
        return models.computeIfAbsent(location + "#" + location.variant, key -> placeholder(location));
    }

    private static BakedModel placeholder(ModelResourceLocation location) {
        TextureAtlasSprite sprite = new TextureAtlasSprite(location.toString());
        BakedQuad quad = new BakedQuad(new int[32], -1, Direction.NORTH, sprite, true);
        ItemTransforms transforms = readTransforms(location);
        return new BakedModel() {
            public List<BakedQuad> m_213637_(BlockState state, Direction direction, RandomSource random) {
                return direction == null ? List.of(quad) : List.of();
            }
            public boolean m_7541_() { return true; }
            public boolean m_7539_() { return false; }
            public boolean m_7547_() { return false; }
            public boolean m_7521_() { return false; }
            public TextureAtlasSprite m_6160_() { return sprite; }
            public ItemTransforms m_7442_() { return transforms; }
            public ItemOverrides m_7343_() { return new ItemOverrides(); }
        };
    }

    private static ItemTransforms readTransforms(ModelResourceLocation location) {
        String path = location.path.contains("/") ? location.path : "item/" + location.path;
        InputStream in = ModelManager.class.getResourceAsStream("/assets/" + location.namespace + "/models/" + path + ".json");
        if (in == null) return ItemTransforms.NO_TRANSFORMS;
        // Reads only this file's own display block; Minecraft also inherits display transforms
        // through the parent chain, which this stub does not follow.
        ModelFile file = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ModelFile.class);
        Display hand = file.display == null ? null : file.display.get("firstperson_righthand");
        if (hand == null) return ItemTransforms.NO_TRANSFORMS;
        // Nothing is clamped here, unlike Minecraft, which limits translation to -5..5 after the
        // division by 16 and scale to -4..4.
        return new ItemTransforms(new ItemTransform(new Vector3f(hand.rotation),
                new Vector3f(hand.translation).div(16), new Vector3f(hand.scale)));
    }

    private static class ModelFile {
        Map<String, Display> display;
    }

    private static class Display {
        float[] rotation = {0, 0, 0};
        float[] translation = {0, 0, 0};
        float[] scale = {1, 1, 1};
    }
}
