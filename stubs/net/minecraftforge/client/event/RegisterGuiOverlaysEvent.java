// Stand-in for Forge's RegisterGuiOverlaysEvent, not the real host.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final Map<String, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(Map<String, IGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    /** The overlay is drawn after every one registered before it. */
    public void registerAboveAll(String id, IGuiOverlay overlay) { overlays.put(id, overlay); }
}
