// Stand-in for Minecraft's Level (host stand-in): one level for both sides; it holds the entities
// and prints the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {

    private final List<Entity> entities = new ArrayList<>();

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public Entity m_6815_(int id) {
        return entities.stream().filter(entity -> entity.m_19879_() == id).findFirst().orElse(null);
    }

    /**
     * Only prints; except, volume and pitch are ignored.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.printf(Locale.ROOT, "sound %s at %.1f %.1f %.1f%n", sound.m_11660_(), x, y, z);
    }
}
