/*
 * A packet carrying one slot index. The server rebuilds the held gun's current mag as a new stack
 * from its stored registry name and bullet count, loads the chosen mag's name and bullets into the
 * gun, then gives the rebuilt mag back.
 */
package com.jg.oldguns.network;

import com.jg.oldguns.utils.NBTUtils;
import com.jg.oldguns.utils.Utils;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server: the mag in the slot goes into the held gun, its bullets the gun's, and the mag that was in
 * goes back to the inventory with the bullets left. Slot -1 only takes the mag out.
 */
public class SwapMagMessage {

    private final int slot;

    public SwapMagMessage(int slot) {
        this.slot = slot;
    }

    public static void encode(SwapMagMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.slot);
    }

    public static SwapMagMessage decode(FriendlyByteBuf buffer) {
        return new SwapMagMessage(buffer.readInt());
    }

    public static void handle(SwapMagMessage message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            Inventory inventory = context.getSender().m_150109_();
            ItemStack gun = inventory.m_36056_();
            ItemStack old = ItemStack.f_41583_;
            // An empty mag path means no mag is in the gun, so old stays empty and nothing is
            // given back.
            if (!NBTUtils.getMagPath(gun).isEmpty()) {
                old = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(NBTUtils.getMagPath(gun))));
                NBTUtils.setBullets(old, NBTUtils.getBullets(gun));
            }
            ItemStack mag = message.slot == -1 ? ItemStack.f_41583_ : inventory.m_8020_(message.slot);
            NBTUtils.setMagPath(gun, mag.m_41619_() ? "" : Utils.item(mag.m_41720_()));
            // This must come after the rebuild above, which reads the gun's old count, and an
            // empty mag has no tag and gives 0. E.g. a gun with 20 and a slot mag with 15 ends
            // with the gun at 15 and a returned mag holding 20.
            NBTUtils.setBullets(gun, NBTUtils.getBullets(mag));
            // Runs only after the mag's path and bullets were read, because shrinking the last one
            // empties the stack.
            if (!mag.m_41619_()) mag.m_41774_(1);
            if (!old.m_41619_()) inventory.m_36054_(old);
        });
        context.setPacketHandled(true);
    }
}
