/*
 * A packet that carries a compound tag and, on the server, stores it as the extra data of the
 * sender's main-hand stack.
 */
package com.jg.oldguns.network;

import com.jg.oldguns.utils.NBTUtils;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server: sets the held stack's extra data.
 */
public class UpdateExtraDataMessage {

    private final CompoundTag extraData;

    public UpdateExtraDataMessage(CompoundTag extraData) {
        this.extraData = extraData;
    }

    public static void encode(UpdateExtraDataMessage message, FriendlyByteBuf buffer) {
        // Written as a tag and read back in decode by the matching tag read.
        buffer.m_130079_(message.extraData);
    }

    public static UpdateExtraDataMessage decode(FriendlyByteBuf buffer) {
        return new UpdateExtraDataMessage(buffer.m_130260_());
    }

    public static void handle(UpdateExtraDataMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The whole extra_data entry is replaced, not merged with keys already there.
        context.enqueueWork(() -> NBTUtils.setExtraData(context.getSender().m_21205_(), message.extraData));
        context.setPacketHandled(true);
    }
}
