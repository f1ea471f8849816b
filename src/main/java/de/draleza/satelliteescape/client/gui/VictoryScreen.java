/*
 * Shows the closing story as wrapped text that scrolls inside a framed panel over a darkened
 * background with vignette edges, plus a main-menu button and a continue button. render recomputes
 * the scroll limit on every frame and clamps the stored offset to it. The mouse-scroll handler
 * moves the offset only within that limit. A click on the menu button stops the victory sound and
 * goes to a TitleScreen, while a click on continue calls m_7379_.
 */
package de.draleza.satelliteescape.client.gui;

import de.draleza.satelliteescape.client.ClientVictorySequence;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class VictoryScreen extends Screen {
    /**
     * scrollOffset is the pixel distance the story is shifted upward, kept between 0 and
     * maximumScroll.
     */
    private int scrollOffset;
    /**
     * This is set only in render, so before the first frame it is 0 and scrolling has no effect.
     */
    private int maximumScroll;

    public VictoryScreen() {
        super(Component.m_237115_("screen.satelliteescape.victory.title"));
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280024_(0, 0, f_96543_, f_96544_, 0xFF020305, 0xFF1B0808);
        drawVignette(graphics);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 20, 0xFFFFE6DD);
        graphics.m_280509_(f_96543_ / 2 - 120, 38, f_96543_ / 2 + 120, 40, 0xFF9F3030);

        int panelWidth = Math.min(720, f_96543_ - 48);
        int left = (f_96543_ - panelWidth) / 2;
        int top = 52;
        // The text area is at least 30 pixels tall even on very short screens.
        int bottom = Math.max(top + 30, f_96544_ - 54);
        graphics.m_280509_(left - 10, top - 8, left + panelWidth + 10, bottom + 7, 0xB30B0D10);
        List<FormattedCharSequence> lines = f_96547_.m_92923_(Component.m_237115_("screen.satelliteescape.victory.story"), panelWidth);
        int contentHeight = lines.size() * 11;
        // Example at height 240: bottom is 186, so the visible height is 134, and 20 lines take
        // 220 pixels, giving a maximum scroll of 86. If the content fits, the maximum is 0.
        maximumScroll = Math.max(0, contentHeight - (bottom - top));
        // Clamping here pulls the offset back when a resize or shorter text lowers the maximum.
        scrollOffset = Math.min(scrollOffset, maximumScroll);

        int y = top - scrollOffset;
        for (FormattedCharSequence line : lines) {
            // Only lines that lie fully inside the area are drawn, each being 9 pixels tall; a
            // line partly above or below it is skipped whole rather than clipped.
            if (y >= top && y <= bottom - 9) graphics.m_280649_(f_96547_, line, left, y, 0xFFE8DDDA, false);
            y += 11;
        }

        ButtonRect menu = menuButton();
        ButtonRect continueButton = continueButton();
        drawButton(graphics, menu, mouseX, mouseY, Component.m_237115_("screen.satelliteescape.victory.main_menu"), true);
        drawButton(graphics, continueButton, mouseX, mouseY, Component.m_237115_("screen.satelliteescape.victory.continue"), false);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void drawVignette(GuiGraphics graphics) {
        // The border is one twelfth of the smaller screen side but at least 18 pixels; at 400 by
        // 240 it is 20.
        int border = Math.max(18, Math.min(f_96543_, f_96544_) / 12);
        // The top and bottom bands fade from dark at the screen edge to clear, while the side
        // strips are a flat, lighter shade.
        graphics.m_280024_(0, 0, f_96543_, border, 0xD9000000, 0);
        graphics.m_280024_(0, f_96544_ - border, f_96543_, f_96544_, 0, 0xD9000000);
        graphics.m_280509_(0, 0, border, f_96544_, 0x72000000);
        graphics.m_280509_(f_96543_ - border, 0, f_96543_, f_96544_, 0x72000000);
    }

    private void drawButton(GuiGraphics graphics, ButtonRect button, int mouseX, int mouseY, Component label, boolean primary) {
        boolean hovered = button.contains(mouseX, mouseY);
        // Hover takes precedence over the primary flag, so both buttons light up the same way
        // under the mouse.
        int border = hovered ? 0xFFFF6A5C : primary ? 0xFF98382F : 0xFF4B4D52;
        int fill = hovered ? 0xFF6F2823 : primary ? 0xFF3A1716 : 0xFF17191C;
        graphics.m_280509_(button.left - 1, button.top - 1, button.right + 1, button.bottom + 1, border);
        graphics.m_280509_(button.left, button.top, button.right, button.bottom, fill);
        graphics.m_280653_(f_96547_, label, (button.left + button.right) / 2, button.top + 8, 0xFFFFFFFF);
    }

    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 && menuButton().contains(mouseX, mouseY)) { returnToMainMenu(); return true; }
        if (button == 0 && continueButton().contains(mouseX, mouseY)) { m_7379_(); return true; }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // One scroll notch of delta 1 lowers the offset by 22 pixels, moving toward the start of
        // the text, and the result is clamped to 0 through maximumScroll. The scroll event is
        // always reported as handled.
        scrollOffset = Math.max(0, Math.min(maximumScroll, scrollOffset - (int) (delta * 22.0)));
        return true;
    }

    private void returnToMainMenu() {
        // The sound is stopped before leaving the screen.
        ClientVictorySequence.stopSound();
        Minecraft client = Minecraft.m_91087_();
        // The level steps run only when f_91073_ is non-null; a saving-level message screen is
        // shown before the switch to the title screen.
        if (client.f_91073_ != null) {
            client.f_91073_.m_7462_();
            client.m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
        }
        client.m_91152_(new TitleScreen());
    }

    @Override public boolean m_6913_() {
        return false;
    }

    @Override public boolean m_7043_() {
        return false;
    }

    private ButtonRect menuButton() {
        // The two buttons share the width left after 50 pixels of margin and a 10-pixel gap,
        // capped at 220 each. At width 400 each is 170 wide: menu from 25 to 195 and continue from
        // 205 to 375, sitting 38 to 14 pixels above the bottom edge.
        int width = Math.min(220, (this.f_96543_ - 50 - 10) / 2);
        int left = this.f_96543_ / 2 - width - 5;
        return new ButtonRect(left, this.f_96544_ - 38, left + width, this.f_96544_ - 14);
    }

    private ButtonRect continueButton() {
        int width = Math.min(220, (this.f_96543_ - 50 - 10) / 2);
        int left = this.f_96543_ / 2 + 5;
        return new ButtonRect(left, this.f_96544_ - 38, left + width, this.f_96544_ - 14);
    }

    private record ButtonRect(int left, int top, int right, int bottom) {
        boolean contains(double mouseX, double mouseY) {
            return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
        }
    }
}
