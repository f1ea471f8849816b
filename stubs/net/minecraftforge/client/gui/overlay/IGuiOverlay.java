// Stand-in for Forge's IGuiOverlay, not the real host.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface IGuiOverlay {
    void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight);
}
