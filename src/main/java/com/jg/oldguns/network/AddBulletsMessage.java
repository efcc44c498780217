/*
 * A client-to-server packet whose two-int payload is written and read back as one int array.
 * handle queues the stack change on the server thread and marks the packet handled straight away,
 * so the change itself runs after handle returns.
 */
package com.jg.oldguns.network;

import com.jg.oldguns.utils.NBTUtils;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server: adds count bullets, or takes them when negative, to the stack in a slot. The data is
 * {slot, count}.
 */
public class AddBulletsMessage {

    private final int[] data;

    public AddBulletsMessage(int[] data) {
        this.data = data;
    }

    public static void encode(AddBulletsMessage message, FriendlyByteBuf buffer) {
        buffer.m_130089_(message.data);
    }

    public static AddBulletsMessage decode(FriendlyByteBuf buffer) {
        return new AddBulletsMessage(buffer.m_130100_());
    }

    public static void handle(AddBulletsMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ItemStack stack = context.getSender().m_150109_().m_8020_(message.data[0]);
            // Missing bullets read as 0, so {slot, 1} on a stack with no tag stores 1, and 3
            // bullets with {slot, -2} store 1.
            NBTUtils.setBullets(stack, NBTUtils.getBullets(stack) + message.data[1]);
        });
        context.setPacketHandled(true);
    }
}
