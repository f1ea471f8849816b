// Stand-in for Minecraft's Screen, not the real host: only what the mod and the stand-in call.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Minecraft f_96541_;
    protected Font f_96547_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
    }

    /**
     * Empty here, unlike Minecraft, where Screen's render draws each widget the screen has added.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) { return false; }
    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
    public boolean m_6913_() { return true; }
    public boolean m_7043_() { return true; }
    public void m_7379_() { f_96541_.m_91152_(null); }
}
