/*
 * A packet that carries an entity id and a damage amount to the server. There the handler looks
 * the entity up in the sender's level and hurts it with a damage source credited to the sender.
 */
package com.jg.oldguns.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server: the living entity with the given id takes damage as an attack of the player.
 */
public class MeleeHitMessage {

    private final int entityId;
    private final float damage;

    public MeleeHitMessage(int entityId, float damage) {
        this.entityId = entityId;
        this.damage = damage;
    }

    public static void encode(MeleeHitMessage message, FriendlyByteBuf buffer) {
        // The int goes first, then the float, and decode reads them back in that same order, which
        // the wire format depends on.
        buffer.writeInt(message.entityId);
        buffer.writeFloat(message.damage);
    }

    public static MeleeHitMessage decode(FriendlyByteBuf buffer) {
        return new MeleeHitMessage(buffer.readInt(), buffer.readFloat());
    }

    public static void handle(MeleeHitMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            Entity target = player.m_9236_().m_6815_(message.entityId);
            // An unknown id gives null and a non-living entity fails the check, so either way the
            // hit is dropped without error.
            if (target instanceof LivingEntity) target.m_6469_(player.m_269291_().m_269075_(player), message.damage);
        });
        context.setPacketHandled(true);
    }
}
