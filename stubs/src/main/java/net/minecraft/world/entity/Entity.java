// Stand-in for Minecraft's Entity (host stand-in): an id, a level, a position and a tick count.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;

public abstract class Entity {

    private static int nextId;

    /**
     * Ids start at 0 from a plain counter; Minecraft uses an atomic counter whose first id is 1.
     */
    private final int id = nextId++;
    private final Level level;
    private boolean sprinting;
    public double x;
    public double y;
    public double z;
    public int f_19797_;

    protected Entity(Level level) {
        this.level = level;
    }

    public int m_19879_() {
        return id;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public DamageSources m_269291_() {
        return new DamageSources();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }
}
