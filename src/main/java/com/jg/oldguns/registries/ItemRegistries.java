/*
 * Registers the mod's six items on a deferred register keyed to the mod id. Each entry is a plain
 * Item, and its supplier runs only when the registry fires.
 */
package com.jg.oldguns.registries;

import com.jg.oldguns.OldGuns;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistries {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, OldGuns.MODID);

    /**
     * The guns, clip and mag use stacksTo(1), so each stack keeps its own bullets tag. The two
     * bullet items keep the default stack size, which lets a test give twelve in one slot.
     */
    public static final RegistryObject<Item> SKS = ITEMS.register("sks", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ASVAL = ITEMS.register("asval", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> AmmoClip = ITEMS.register("ammo_clip", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ASVALMAG = ITEMS.register("asval_mag", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> BigBullet = ITEMS.register("big_bullet", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SmallBullet = ITEMS.register("small_bullet", () -> new Item(new Item.Properties()));
}
