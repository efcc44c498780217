// Stand-in for Minecraft's ItemTransform (host stand-in): translation, rotation in degrees, scale;
// only right-hand transforms are drawn, so no left-hand mirroring.
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ItemTransform {

    public static final ItemTransform NO_TRANSFORM = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1));

    public final Vector3f rotation;
    public final Vector3f translation;
    public final Vector3f scale;

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.rotation = rotation;
        this.translation = translation;
        this.scale = scale;
    }

    /**
     * The leftHand argument is ignored; for a left hand, Minecraft first negates translation x and
     * rotation y and z.
     */
    public void m_111763_(boolean leftHand, PoseStack pose) {
        pose.m_252880_(translation.x, translation.y, translation.z);
        pose.m_252781_(new Quaternionf().rotationXYZ((float) Math.toRadians(rotation.x),
                (float) Math.toRadians(rotation.y), (float) Math.toRadians(rotation.z)));
        pose.m_85841_(scale.x, scale.y, scale.z);
    }
}
