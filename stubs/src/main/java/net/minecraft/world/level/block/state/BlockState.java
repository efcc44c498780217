// Stand-in for Minecraft's BlockState (host stand-in): item models take none.
package net.minecraft.world.level.block.state;

public class BlockState {
}
