// Stand-in for Minecraft's AbstractClientPlayer (host stand-in).
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractClientPlayer extends Player {

    /**
     * Takes no GameProfile, unlike Minecraft's constructor.
     */
    protected AbstractClientPlayer(Level level, Inventory inventory) {
        super(level, inventory);
    }
}
