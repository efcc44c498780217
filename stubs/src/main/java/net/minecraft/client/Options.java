// Stand-in for Minecraft's Options (host stand-in): the attack and use keys and every registered key.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {

    public final KeyMapping f_92096_ = new KeyMapping("key.attack", 0, "key.categories.gameplay");
    public final KeyMapping f_92095_ = new KeyMapping("key.use", 1, "key.categories.gameplay");
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92096_, f_92095_));
}
