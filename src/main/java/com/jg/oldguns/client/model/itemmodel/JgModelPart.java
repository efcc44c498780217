package com.jg.oldguns.client.model.itemmodel;

import org.joml.Vector3f;

/**
 * A named part of a first-person model: its rest pose plus the offsets the animator sets.
 */
public class JgModelPart {

    public final String name;
    /**
     * Rest pose, with rotations in radians.
     */
    public final float x, y, z, rx, ry, rz;
    /**
     * The animator sets these vectors in place. They stay the same objects, so keyframes keep
     * pointing at them.
     */
    public final Vector3f translation = new Vector3f();
    public final Vector3f rotation = new Vector3f();

    public JgModelPart(String name, float x, float y, float z, float rx, float ry, float rz) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.rx = rx;
        this.ry = ry;
        this.rz = rz;
    }
}
