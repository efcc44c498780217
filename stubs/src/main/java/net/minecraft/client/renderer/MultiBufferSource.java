// Stand-in for Minecraft's MultiBufferSource (host stand-in): the buffer source records each quad
// drawn as "<sprite name> at <x> <y> <z>", the pose's translation, and prints them at endBatch.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joml.Vector3f;

public interface MultiBufferSource {

    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final List<String> draws = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            // Ignores the type; Minecraft buffers each type separately.
            return (pose, quad, red, green, blue, light, overlay) -> {
                Vector3f at = pose.m_252922_().getTranslation(new Vector3f());
                draws.add(String.format(Locale.ROOT, "%s at %.3f %.3f %.3f", quad.m_173410_(), at.x, at.y, at.z));
            };
        }

        public void m_109911_() {
            draws.forEach(System.out::println);
            draws.clear();
        }
    }
}
