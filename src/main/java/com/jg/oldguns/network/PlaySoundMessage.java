/*
 * A packet that sends a sound's registry name as a string. The server resolves the name through
 * the sound registry and plays it at the sending player's position in that player's level.
 */
package com.jg.oldguns.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server: plays a sound, by its registry name, at the player.
 */
public class PlaySoundMessage {

    private final String sound;

    public PlaySoundMessage(String sound) {
        this.sound = sound;
    }

    public static void encode(PlaySoundMessage message, FriendlyByteBuf buffer) {
        // Written as a string and read back by the matching string read in decode, e.g.
        // "oldguns:swing".
        buffer.m_130070_(message.sound);
    }

    public static PlaySoundMessage decode(FriendlyByteBuf buffer) {
        return new PlaySoundMessage(buffer.m_130277_());
    }

    public static void handle(PlaySoundMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null player argument excludes no one from hearing the sound, so the sender hears
            // it too. It plays in the PLAYERS category at volume 1 and pitch 1.
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(message.sound)), SoundSource.PLAYERS, 1f, 1f);
        });
        context.setPacketHandled(true);
    }
}
