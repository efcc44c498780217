// Stand-in for Forge's RegistryObject (host stand-in): the value registered under a name.
package net.minecraftforge.registries;

public class RegistryObject<T> {

    T value;

    public T get() {
        // IllegalStateException here, where Forge throws NullPointerException.
        if (value == null) throw new IllegalStateException("Registry object not present");
        return value;
    }
}
