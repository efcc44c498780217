// Stand-in for Forge's ForgeRegistry (host stand-in): values by name and names by value.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {

    private final Map<ResourceLocation, V> values = new HashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    void register(ResourceLocation key, V value) {
        // Overwrites a duplicate name, which Forge rejects.
        values.put(key, value);
        keys.put(value, key);
    }

    public V getValue(ResourceLocation key) {
        return values.get(key);
    }

    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }
}
