// Stand-in for Minecraft's DamageSources (host stand-in).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {

    public DamageSource m_269075_(Player player) {
        return new DamageSource("player", player);
    }
}
