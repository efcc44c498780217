// Stand-in for Minecraft's ResourceLocation (host stand-in): "namespace:path", "minecraft" by default.
package net.minecraft.resources;

public class ResourceLocation {

    public final String namespace;
    public final String path;

    /**
     * There is no character check here; Minecraft throws ResourceLocationException for an invalid
     * namespace or path.
     */
    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : location.substring(0, colon);
        this.path = location.substring(colon + 1);
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation location && toString().equals(location.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
