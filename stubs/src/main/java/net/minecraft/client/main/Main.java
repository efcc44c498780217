// Stand-in for the game's client entry point (host stand-in, not the real game). It makes the game
// with a player, constructs the mod class named on its command line as the loader does, posts the
// setup events, then reads player actions from standard input, one a line, printing what they cause:
// give <item> [count] [key=int ...], select <0-8>, creative on|off, sprint on|off, press <key>,
// hold|release attack|use, target <health>, tick [n], render, show. Blank lines and # comments are
// skipped.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {

    public static void main(String[] args) throws Exception {
        start(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            run(line);
        }
    }

    public static void start(String modClass) throws ReflectiveOperationException {
        MinecraftForge.EVENT_BUS = new IEventBus();
        FMLJavaModLoadingContext.reset();
        Minecraft mc = new Minecraft();
        Level level = new Level();
        Inventory inventory = new Inventory();
        mc.f_91074_ = new LocalPlayer(level, inventory);
        mc.serverPlayer = new ServerPlayer(level, inventory);
        // Forge finds @Mod classes by scanning mod files; here the class is named on the command
        // line and needs a public no-argument constructor.
        Class<?> type = Class.forName(modClass);
        if (!type.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClass + " is not a @Mod class");
        type.getConstructor().newInstance();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
        modBus.post(new FMLClientSetupEvent());
    }

    public static void run(String line) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        String[] words = line.split("\\s+");
        boolean on = words.length > 1 && words[1].equals("on");
        switch (words[0]) {
            case "give" -> give(player.m_150109_(), words);
            case "select" -> player.m_150109_().f_35977_ = Integer.parseInt(words[1]);
            case "creative" -> {
                player.creative = on;
                mc.serverPlayer.creative = on;
            }
            case "sprint" -> player.m_6858_(on);
            case "press" -> key(mc, words[1]).click();
            case "hold", "release" -> key(mc, words[1]).m_7249_(words[0].equals("hold"));
            case "target" -> {
                LivingEntity target = new LivingEntity(player.m_9236_(), Float.parseFloat(words[1]));
                player.m_9236_().m_7967_(target);
                mc.f_91077_ = new EntityHitResult(target);
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    player.f_19797_++;
                    // This posts one event per tick; Forge posts one ClientTickEvent for the START
                    // phase and another for END.
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
                }
            }
            case "render" -> render(mc, player);
            case "show" -> show(mc, player);
            default -> System.out.println("unknown action: " + line);
        }
    }

    private static void give(Inventory inventory, String[] words) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[1]));
        if (item == null) {
            System.out.println("no item " + words[1]);
            return;
        }
        int next = 2;
        int count = 1;
        if (words.length > 2 && words[2].matches("\\d+")) count = Integer.parseInt(words[next++]);
        ItemStack stack = new ItemStack(item, count);
        for (; next < words.length; next++) {
            String[] pair = words[next].split("=");
            stack.m_41784_().m_128405_(pair[0], Integer.parseInt(pair[1]));
        }
        inventory.m_36054_(stack);
    }

    private static KeyMapping key(Minecraft mc, String name) {
        for (KeyMapping key : mc.f_91066_.keyMappings) {
            if (key.getName().equals(name) || key.getName().endsWith("." + name)) return key;
        }
        throw new IllegalArgumentException("no key " + name);
    }

    private static void render(Minecraft mc, LocalPlayer player) {
        // The pose starts at identity; Minecraft's hand renderer first applies equip and swing
        // transforms, so positions printed here come from the model's display transform alone.
        PoseStack pose = new PoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        ItemStack stack = player.m_21205_();
        boolean canceled = MinecraftForge.EVENT_BUS.post(new RenderHandEvent(pose, buffers, LightTexture.f_173040_, stack));
        // Only the main hand is drawn here; Minecraft also renders the off hand, and draws the
        // player's arm when the main hand is empty.
        if (!canceled && !stack.m_41619_()) {
            ItemRenderer renderer = mc.m_91291_();
            renderer.m_115143_(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, pose, buffers,
                    LightTexture.f_173040_, OverlayTexture.f_118083_, renderer.m_115103_().m_109394_(stack.m_41720_()));
        }
        buffers.m_109911_();
    }

    private static void show(Minecraft mc, LocalPlayer player) {
        Inventory inventory = player.m_150109_();
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (stack.m_41619_()) continue;
            System.out.println("slot " + slot + (slot == inventory.f_35977_ ? " (held)" : "") + ": "
                    + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " x" + stack.m_41613_()
                    + (stack.m_41783_() == null ? "" : " " + stack.m_41783_()));
        }
        if (mc.f_91077_ instanceof EntityHitResult hit && hit.m_82443_() instanceof LivingEntity target) {
            System.out.println("target health " + target.m_21223_());
        }
    }
}
