/*
 * A packet that writes a string into the bullet path of the sender's main-hand stack, with the
 * write queued on the server thread.
 */
package com.jg.oldguns.network;

import com.jg.oldguns.utils.NBTUtils;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server: sets the held stack's bullet path, the registry name of the bullets it loads.
 */
public class SetBulletPathMessage {

    private final String path;

    public SetBulletPathMessage(String path) {
        this.path = path;
    }

    public static void encode(SetBulletPathMessage message, FriendlyByteBuf buffer) {
        buffer.m_130070_(message.path);
    }

    public static SetBulletPathMessage decode(FriendlyByteBuf buffer) {
        return new SetBulletPathMessage(buffer.m_130277_());
    }

    public static void handle(SetBulletPathMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Replaces any earlier path, and NBTUtils.setBulletPath creates the stack's tag first if
        // the stack has none.
        context.enqueueWork(() -> NBTUtils.setBulletPath(context.getSender().m_21205_(), message.path));
        context.setPacketHandled(true);
    }
}
