/*
 * A packet that shrinks one inventory stack on the server. encode and decode move the {slot,
 * count} array as a single int array, and handle runs the change on the server's work queue.
 */
package com.jg.oldguns.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server: takes count items from a slot. The data is {slot, count}.
 */
public class ConsumeItemMessage {

    private final int[] data;

    public ConsumeItemMessage(int[] data) {
        this.data = data;
    }

    public static void encode(ConsumeItemMessage message, FriendlyByteBuf buffer) {
        buffer.m_130089_(message.data);
    }

    public static ConsumeItemMessage decode(FriendlyByteBuf buffer) {
        return new ConsumeItemMessage(buffer.m_130100_());
    }

    public static void handle(ConsumeItemMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // data[0] must be a valid slot of the sender's inventory and data[1] is the amount taken,
        // e.g. {3, 2} on five items leaves three.
        context.enqueueWork(() -> context.getSender().m_150109_().m_8020_(message.data[0]).m_41774_(message.data[1]));
        context.setPacketHandled(true);
    }
}
