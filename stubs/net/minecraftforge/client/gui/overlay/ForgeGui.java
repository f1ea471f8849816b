// Stand-in for Forge's ForgeGui, not the real host: it draws the registered overlays in order.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;

public class ForgeGui {
    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();

    public void render(GuiGraphics graphics, float partialTick) {
        overlays.values().forEach(overlay -> overlay.render(this, graphics, partialTick, graphics.guiWidth(), graphics.guiHeight()));
    }
}
