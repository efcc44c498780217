/*
 * Boots the mod. The constructor registers the item and sound registers and this object on the mod
 * event bus, then opens the network channel and adds its messages. The two event methods run later
 * on the client: one adds the reload, look, kickback and unload keys, and the other builds one
 * ClientHandler, gives it a model for each of the three items and puts it on the Forge event bus
 * for tick and hand-render events. The static channel is shared, and the client handler sends
 * through it.
 */
package com.jg.oldguns;

import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.model.itemmodel.ammo.AmmoClipModel;
import com.jg.oldguns.client.model.itemmodel.guns.AsValModel;
import com.jg.oldguns.client.model.itemmodel.guns.SksModel;
import com.jg.oldguns.network.AddBulletsMessage;
import com.jg.oldguns.network.ConsumeItemMessage;
import com.jg.oldguns.network.MeleeHitMessage;
import com.jg.oldguns.network.PlaySoundMessage;
import com.jg.oldguns.network.SetBulletPathMessage;
import com.jg.oldguns.network.SwapMagMessage;
import com.jg.oldguns.network.UpdateExtraDataMessage;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's entry point: registers the items, sounds and messages, and on the client the keys, the
 * client handler and one first-person model per item.
 */
@Mod(OldGuns.MODID)
public class OldGuns {

    public static final String MODID = "oldguns";
    private static final String PROTOCOL = "1";

    public static SimpleChannel channel;

    public OldGuns() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ItemRegistries.ITEMS.register(modBus);
        SoundRegistries.SOUNDS.register(modBus);
        // Registering this instance lets the two @SubscribeEvent methods below receive their
        // events, both of which come on the mod bus.
        modBus.register(this);

        // Each side accepts a peer only when the peer's protocol string equals "1", so a client
        // and a server built with different PROTOCOL values refuse each other.
        channel = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, "main"), () -> PROTOCOL,
                PROTOCOL::equals, PROTOCOL::equals);
        // Ids are given in registration order starting at 0, so both sides must register the same
        // messages in the same order; inserting one shifts every id after it.
        int id = 0;
        channel.registerMessage(id++, ConsumeItemMessage.class, ConsumeItemMessage::encode, ConsumeItemMessage::decode, ConsumeItemMessage::handle);
        channel.registerMessage(id++, SetBulletPathMessage.class, SetBulletPathMessage::encode, SetBulletPathMessage::decode, SetBulletPathMessage::handle);
        channel.registerMessage(id++, UpdateExtraDataMessage.class, UpdateExtraDataMessage::encode, UpdateExtraDataMessage::decode, UpdateExtraDataMessage::handle);
        channel.registerMessage(id++, AddBulletsMessage.class, AddBulletsMessage::encode, AddBulletsMessage::decode, AddBulletsMessage::handle);
        channel.registerMessage(id++, SwapMagMessage.class, SwapMagMessage::encode, SwapMagMessage::decode, SwapMagMessage::handle);
        channel.registerMessage(id++, PlaySoundMessage.class, PlaySoundMessage::encode, PlaySoundMessage::decode, PlaySoundMessage::handle);
        channel.registerMessage(id++, MeleeHitMessage.class, MeleeHitMessage::encode, MeleeHitMessage::decode, MeleeHitMessage::handle);
    }

    @SubscribeEvent
    public void registerKeys(RegisterKeyMappingsEvent event) {
        ClientHandler.registerKeys(event);
    }

    @SubscribeEvent
    public void clientSetup(FMLClientSetupEvent event) {
        // One handler serves every model; each model gets it at construction, and addModel then
        // ties the model to its item.
        ClientHandler client = new ClientHandler();
        client.addModel(ItemRegistries.SKS.get(), new SksModel(client));
        client.addModel(ItemRegistries.ASVAL.get(), new AsValModel(client));
        client.addModel(ItemRegistries.AmmoClip.get(), new AmmoClipModel(client));
        MinecraftForge.EVENT_BUS.register(client);
    }
}
