// Stand-in for Minecraft's FriendlyByteBuf (host stand-in): a plain in-memory buffer of values,
// read back in the order written.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {

    private final Queue<Object> values = new ArrayDeque<>();

    public void writeInt(int value) {
        values.add(value);
    }

    public int readInt() {
        // Reading a type other than the one written throws ClassCastException here; Minecraft
        // would decode the raw bytes.
        return (Integer) values.remove();
    }

    public void writeFloat(float value) {
        values.add(value);
    }

    public float readFloat() {
        return (Float) values.remove();
    }

    public void m_130070_(String value) {
        values.add(value);
    }

    public String m_130277_() {
        return (String) values.remove();
    }

    public void m_130079_(CompoundTag tag) {
        values.add(tag.m_6426_());
    }

    public CompoundTag m_130260_() {
        return (CompoundTag) values.remove();
    }

    public void m_130089_(int[] array) {
        values.add(array.clone());
    }

    public int[] m_130100_() {
        return (int[]) values.remove();
    }
}
