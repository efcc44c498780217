// Stand-in for Minecraft's ServerPlayer (host stand-in): the integrated server's player, which
// shares the client player's inventory as the server keeps them in sync.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {

    public ServerPlayer(Level level, Inventory inventory) {
        super(level, inventory);
    }
}
