package com.jg.oldguns.utils;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * The mod's values kept in a stack's tag.
 */
public class NBTUtils {

    /**
     * Tag keys. Renaming one makes stacks saved under the old key read as unset.
     */
    public static final String BULLETS = "bullets";
    public static final String MAG_PATH = "mag_path";
    public static final String BULLET_PATH = "bullet_path";
    public static final String EXTRA_DATA = "extra_data";
    public static final String ID = "id";

    /**
     * Reads never add a tag to the stack, while every setter creates one when it is missing.
     */
    public static int getBullets(ItemStack stack) {
        return tag(stack).m_128451_(BULLETS);
    }

    public static void setBullets(ItemStack stack, int bullets) {
        stack.m_41784_().m_128405_(BULLETS, bullets);
    }

    /** The registry name of the mag in the gun, "" when none. */
    public static String getMagPath(ItemStack stack) {
        return tag(stack).m_128461_(MAG_PATH);
    }

    public static void setMagPath(ItemStack stack, String path) {
        stack.m_41784_().m_128359_(MAG_PATH, path);
    }

    public static String getBulletPath(ItemStack stack) {
        return tag(stack).m_128461_(BULLET_PATH);
    }

    public static void setBulletPath(ItemStack stack, String path) {
        stack.m_41784_().m_128359_(BULLET_PATH, path);
    }

    /**
     * With no tag this returns a new empty tag not attached to the stack, so changes to it are
     * lost unless passed to setExtraData.
     */
    public static CompoundTag getExtraData(ItemStack stack) {
        return tag(stack).m_128469_(EXTRA_DATA);
    }

    public static void setExtraData(ItemStack stack, CompoundTag extraData) {
        stack.m_41784_().m_128365_(EXTRA_DATA, extraData);
    }

    /** The stack's tag for reading: an empty one when it has none. */
    private static CompoundTag tag(ItemStack stack) {
        return stack.m_41783_() == null ? new CompoundTag() : stack.m_41783_();
    }

    /** The stack's id, made the first time it is asked for. */
    public static String getId(ItemStack stack) {
        // Asking for the id writes to the stack. A random UUID keeps the ids of separately created
        // stacks apart.
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(ID)) tag.m_128359_(ID, UUID.randomUUID().toString());
        return tag.m_128461_(ID);
    }
}
