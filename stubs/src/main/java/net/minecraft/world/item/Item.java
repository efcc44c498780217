// Stand-in for Minecraft's Item (host stand-in): the stand-in's stacks take no size limit.
package net.minecraft.world.item;

public class Item {

    public Item(Properties properties) {
    }

    public static class Properties {

        public Properties m_41487_(int maxStackSize) {
            return this;
        }
    }
}
