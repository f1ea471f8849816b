/*
 * Shows a centred control panel with a title, a channel line, three info lines and one start
 * button, redrawing the button in a brighter colour while the mouse is over it. A left click
 * inside that button sends a StartConnectionPacket carrying controlPos to the server, then passes
 * null to m_91152_ on the f_96541_ client. Drawing and click handling both take the button from
 * buttonRect, so the drawn area and the clickable area stay the same.
 */
package de.draleza.satelliteescape.client.gui;

import de.draleza.satelliteescape.network.ModNetwork;
import de.draleza.satelliteescape.network.packet.StartConnectionPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public final class ControlSwitchScreen extends Screen {
    private final BlockPos controlPos;
    private final BlockPos antennaPos;

    public ControlSwitchScreen(BlockPos controlPos, BlockPos antennaPos) {
        super(Component.m_237115_("screen.satelliteescape.control.title"));
        this.controlPos = controlPos;
        this.antennaPos = antennaPos;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xF20A0C0F, 0xF2160909);
        // The panel keeps a 14-pixel margin on each side and is capped at 470 by 280; for a 400 by
        // 240 screen it is 372 by 212 with its corner at (14, 14).
        int panelWidth = Math.min(470, this.f_96543_ - 28);
        int panelHeight = Math.min(280, this.f_96544_ - 28);
        int left = (this.f_96543_ - panelWidth) / 2;
        int top = (this.f_96544_ - panelHeight) / 2;

        graphics.m_280509_(left - 2, top - 2, left + panelWidth + 2, top + panelHeight + 2, 0xFF6A2020);
        graphics.m_280509_(left, top, left + panelWidth, top + panelHeight, 0xF20D1014);
        // This is the thin accent bar across the top of the panel, inset 10 pixels and 2 pixels
        // tall.
        graphics.m_280509_(left + 10, top + 10, left + panelWidth - 10, top + 12, 0xFFB83232);

        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, top + 25, 0xFFFFDADA);
        graphics.m_280653_(this.f_96547_, Component.m_237115_("screen.satelliteescape.control.channel"), this.f_96543_ / 2, top + 43, 0xFF7D858C);

        int infoLeft = left + 32;
        int infoTop = top + 75;
        int infoRight = left + panelWidth - 32;
        // The dark box under the three info lines runs from 10 pixels left of and above the text
        // to 67 pixels below infoTop, which leaves room for the warning line at +50.
        graphics.m_280509_(infoLeft - 10, infoTop - 10, infoRight, infoTop + 67, 0xA6191D21);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("screen.satelliteescape.control.antenna"), infoLeft, infoTop, 0xFF65D68A, false);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("screen.satelliteescape.control.status"), infoLeft, infoTop + 22, 0xFF65D68A, false);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("screen.satelliteescape.control.warning"), infoLeft, infoTop + 50, 0xFFE4A1A1, false);

        ButtonRect button = buttonRect();
        boolean hovered = button.contains(mouseX, mouseY);
        // The outer rectangle is drawn first and the inner one covers it, leaving a 2-pixel
        // border; both change colour when the mouse is over the button.
        graphics.m_280509_(button.left - 2, button.top - 2, button.right + 2, button.bottom + 2, hovered ? 0xFFFF6262 : 0xFF9D2B2B);
        graphics.m_280509_(button.left, button.top, button.right, button.bottom, hovered ? 0xFFE04444 : 0xFF8F2424);
        graphics.m_280653_(this.f_96547_, Component.m_237115_("screen.satelliteescape.control.start"), this.f_96543_ / 2, button.top + 10, 0xFFFFFFFF);

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here; any other button, or a click outside the rectangle, goes
        // to the inherited handler.
        if (button == 0 && buttonRect().contains(mouseX, mouseY)) {
            ModNetwork.sendToServer(new StartConnectionPacket(controlPos));
            // The null check guards the f_96541_ field before calling it; the packet has already
            // been sent either way.
            if (this.f_96541_ != null) {
                this.f_96541_.m_91152_(null);
            }
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * This must repeat render's panelHeight and top formulas exactly, or the button drifts off the
     * panel. Example on a 400 by 240 screen: top is 14, the width is 270 and the left edge is 65,
     * the top edge is 14 + 212 - 55 = 171, and the bottom edge is 203.
     */
    private ButtonRect buttonRect() {
        int panelHeight = Math.min(280, this.f_96544_ - 28);
        int top = (this.f_96544_ - panelHeight) / 2;
        int width = Math.min(270, this.f_96543_ - 72);
        int left = (this.f_96543_ - width) / 2;
        int buttonTop = top + panelHeight - 55;
        return new ButtonRect(left, buttonTop, left + width, buttonTop + 32);
    }

    private record ButtonRect(int left, int top, int right, int bottom) {
        /**
         * The edges are inclusive, so a click exactly on right or bottom still counts as a hit.
         */
        boolean contains(double mouseX, double mouseY) {
            return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
        }
    }
}
