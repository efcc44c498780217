// Stand-in for Minecraft's LivingEntity (host stand-in): health that hurt lowers.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {

    private float health;

    public LivingEntity(Level level, float health) {
        super(level);
        this.health = health;
    }

    public float m_21223_() {
        return health;
    }

    public ItemStack m_21205_() {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Subtracts raw damage with no armour, invulnerability or death handling, unlike
        // Minecraft.
        health = Math.max(0, health - amount);
        return true;
    }
}
