// Stand-in for Forge's ServerStoppingEvent, not the real host.
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStoppingEvent extends Event {
}
