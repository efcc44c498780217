// Stand-in for Minecraft's Inventory (host stand-in): 36 slots, the first 9 the hotbar.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {

    private final ItemStack[] items = new ItemStack[36];
    public int f_35977_;

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /**
     * Counts only the 36 main slots; Minecraft's size also includes armour and offhand slots.
     */
    public int m_6643_() {
        return items.length;
    }

    public ItemStack m_8020_(int slot) {
        return items[slot].m_41619_() ? ItemStack.f_41583_ : items[slot];
    }

    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack m_36056_() {
        return m_8020_(f_35977_);
    }

    public boolean m_36054_(ItemStack stack) {
        for (int slot = 0; slot < items.length; slot++) {
            if (m_8020_(slot).m_41619_()) {
                items[slot] = stack;
                return true;
            }
        }
        return false;
    }
}
