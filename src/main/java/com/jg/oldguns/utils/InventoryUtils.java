/*
 * Scans the player's whole inventory from slot 0 up to its size, matching stacks by item identity.
 * The helpers return a first stack, a first slot, or a capped sum of counts.
 */
package com.jg.oldguns.utils;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class InventoryUtils {

    /** The first stack of any of the items, else the empty stack. */
    public static ItemStack getFirstItemOcurrence(Player player, Item... items) {
        Inventory inventory = player.m_150109_();
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            for (Item item : items) {
                // Slot order wins over argument order. If slot 2 holds the second item and slot 5
                // the first, slot 2's stack is returned.
                if (!stack.m_41619_() && stack.m_41720_() == item) return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    /** The count of the item found, at most max. */
    public static InvData getTotalCountAndIndexForItem(Player player, Item item, int max) {
        Inventory inventory = player.m_150109_();
        int total = 0;
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (!stack.m_41619_() && stack.m_41720_() == item) total += stack.m_41613_();
        }
        // Stacks in several slots are added up before the cap, e.g. 12 small bullets with max 8
        // give 8.
        return new InvData(Math.min(total, max));
    }

    /** The first slot holding the item, else -1. */
    public static int getIndexForItem(Player player, Item item) {
        Inventory inventory = player.m_150109_();
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (!stack.m_41619_() && stack.m_41720_() == item) return slot;
        }
        return -1;
    }

    /**
     * Holds only the capped total.
     */
    public static class InvData {

        private final int total;

        public InvData(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }
    }
}
