// Stand-in for Forge's TickEvent (host stand-in): one ClientTickEvent a client tick.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {

    public static class ClientTickEvent extends TickEvent {
    }
}
