/*
 * Registers the mod's sound events through a helper that builds each id from the mod id and the
 * given name.
 */
package com.jg.oldguns.registries;

import com.jg.oldguns.OldGuns;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegistries {

    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, OldGuns.MODID);

    public static final RegistryObject<SoundEvent> SWING = register("swing");
    public static final RegistryObject<SoundEvent> KARKBACK = register("karkback");
    public static final RegistryObject<SoundEvent> KARKFORWARD = register("karkforward");

    private static RegistryObject<SoundEvent> register(String name) {
        // The id is modid:name, so "swing" becomes oldguns:swing, the name the tests hear played.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(OldGuns.MODID, name)));
    }
}
