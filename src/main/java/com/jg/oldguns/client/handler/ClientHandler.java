/*
 * Holds one model per registered item and runs them from Forge events. Each client tick it ends
 * finished shot cooldowns, reads the mod's keys, and lets the main-hand item's model reload, play
 * an animation or shoot. It then steps that item's aim and sprint progress and advances its
 * animator. When the hand is drawn for an item with a model, the vanilla hand is cancelled and the
 * model draws itself.
 */
package com.jg.oldguns.client.handler;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.handler.handlers.CooldownsHandler;
import com.jg.oldguns.client.handler.handlers.ProgressHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.jg.oldguns.network.AddBulletsMessage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Drives the held item's first-person model: its keys, shots, aim and sprint each client tick, and
 * its drawing in place of the vanilla hand.
 */
public class ClientHandler {

    private static final String CATEGORY = "key.categories.oldguns";
    public static final KeyMapping RELOAD = new KeyMapping("key.oldguns.reload", 82, CATEGORY); // R
    public static final KeyMapping LOOK = new KeyMapping("key.oldguns.look", 76, CATEGORY); // L
    public static final KeyMapping KICKBACK = new KeyMapping("key.oldguns.kickback", 86, CATEGORY); // V
    public static final KeyMapping UNLOAD = new KeyMapping("key.oldguns.unload", 85, CATEGORY); // U

    /** Client ticks between two shots. */
    public static final int SHOT_COOLDOWN = 10;

    public PlayerRenderer playerRenderer;
    /**
     * Items without an entry are left to vanilla, because a null lookup ends both event handlers
     * early.
     */
    private final Map<Item, AbstractGunModel> models = new HashMap<>();
    private final CooldownsHandler cooldownsHandler = new CooldownsHandler();
    private final ProgressHandler aimHandler = new ProgressHandler();
    private final ProgressHandler sprintHandler = new ProgressHandler();

    public ClientHandler() {
        Minecraft mc = Minecraft.m_91087_();
        playerRenderer = (PlayerRenderer) mc.m_91290_().m_114382_(mc.f_91074_);
    }

    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(RELOAD);
        event.register(LOOK);
        event.register(KICKBACK);
        event.register(UNLOAD);
    }

    /**
     * The model's gun is the key its cooldown and progress are read with, so it must match the map
     * key.
     */
    public void addModel(Item item, AbstractGunModel model) {
        model.gun = item;
        models.put(item, model);
    }

    public CooldownsHandler getCooldownsHandler() {
        return cooldownsHandler;
    }

    public ProgressHandler getAimHandler() {
        return aimHandler;
    }

    public ProgressHandler getSprintHandler() {
        return sprintHandler;
    }

    /** No part-editing view is built in, so the models draw their animated pose only. */
    public boolean shouldRenderDefault() {
        return false;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // All cooldowns run down each tick, whether their gun is held or not. Only items that
        // shoot gave a cooldown can end here, and each of those has a model.
        for (Item item : cooldownsHandler.tick()) {
            models.get(item).cooldownFinished(player);
        }
        // Presses are consumed before the held item is checked, so a press made while no gun is
        // held is dropped rather than kept for later.
        boolean reload = RELOAD.m_90859_(), look = LOOK.m_90859_(), kickback = KICKBACK.m_90859_(), unload = UNLOAD.m_90859_();
        AbstractGunModel model = models.get(player.m_21205_().m_41720_());
        if (model == null) return;
        if (reload && model.animationIsNull() && model.canReload(player)) model.reload(player);
        // play sets the animator's animation, so once one of these checks starts an animation, the
        // later checks in the same tick find it running and skip.
        if (look && model.animationIsNull()) play(model, model.getLookAnimAnimation(player));
        if (kickback && model.animationIsNull()) play(model, model.getKickbackAnimAnimation(player));
        if (unload && model.animationIsNull()) play(model, model.getMagOutAnimation(player));
        // Runs on every tick the attack key is held and canShoot allows it; shoot starts
        // SHOT_COOLDOWN, which canShoot may read.
        if (mc.f_91066_.f_92096_.m_90857_() && model.canShoot(player)) shoot(player, model);
        aimHandler.tick(model.gun, mc.f_91066_.f_92095_.m_90857_() && model.canAim(player));
        // Only the held gun's aim and sprint progress moves; other guns keep their value until
        // they are held again.
        sprintHandler.tick(model.gun, player.m_20142_());
        // Runs last, so an animation started this tick already advances to its first tick.
        model.animator.update();
    }

    @SubscribeEvent
    public void onRenderHand(RenderHandEvent event) {
        ItemStack stack = event.getItemStack();
        AbstractGunModel model = models.get(stack.m_41720_());
        if (model == null) return;
        event.setCanceled(true);
        model.render(Minecraft.m_91087_().f_91074_, stack, event.getMultiBufferSource(),
                Minecraft.m_91087_().m_91269_().m_110104_(), event.getPoseStack(), event.getPackedLight());
    }

    private static void play(AbstractGunModel model, Animation animation) {
        if (animation == null) return;
        model.animator.setAnimation(animation);
        model.animator.play();
    }

    /** Starts the gun's shot cooldown and takes one bullet on the server, none in creative. */
    private void shoot(LocalPlayer player, AbstractGunModel model) {
        cooldownsHandler.addCooldown(model.gun, SHOT_COOLDOWN);
        if (!player.m_7500_()) {
            // Sends the selected hotbar slot and -1. afterShoot below still runs in creative.
            OldGuns.channel.sendToServer(new AddBulletsMessage(new int[] { player.m_150109_().f_35977_, -1 }));
        }
        model.afterShoot(player);
    }
}
