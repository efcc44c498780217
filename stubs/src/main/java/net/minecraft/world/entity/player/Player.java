// Stand-in for Minecraft's Player (host stand-in): an inventory and a creative flag.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {

    private final Inventory inventory;
    public boolean creative;

    protected Player(Level level, Inventory inventory) {
        super(level, 20);
        this.inventory = inventory;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    /**
     * Reads a plain field; Minecraft takes creative mode from the game mode.
     */
    public boolean m_7500_() {
        return creative;
    }

    @Override
    public ItemStack m_21205_() {
        return inventory.m_36056_();
    }
}
