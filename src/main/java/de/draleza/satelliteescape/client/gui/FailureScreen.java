/*
 * Shows a failure message whose subtitle depends on the ExtractionFailureReason, with the kill
 * count filled in when kills fell short. The subtitle is wrapped to the screen width and centred
 * vertically as a block, and a single continue button sits below it. The button rectangle is
 * computed separately in drawing and in click handling, so the two formulas must stay identical. A
 * left click on the button calls m_7379_.
 */
package de.draleza.satelliteescape.client.gui;

import de.draleza.satelliteescape.extraction.ExtractionFailureReason;
import de.draleza.satelliteescape.extraction.ExtractionObjectives;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

public final class FailureScreen extends Screen {
    private final ExtractionFailureReason reason;
    private final int zombieKills;

    public FailureScreen(ExtractionFailureReason reason, int zombieKills) {
        super(Component.m_237115_("screen.satelliteescape.failure.title"));
        this.reason = reason;
        // Negative kill counts are clamped to zero, so the subtitle never shows a value below 0.
        this.zombieKills = Math.max(0, zombieKills);
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280024_(0, 0, f_96543_, f_96544_, 0xFA08090B, 0xFA250606);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 42, 0xFFFF3939);
        MutableComponent subtitle;
        // The reason must be non-null, because a switch on a null enum throws a
        // NullPointerException. Any constant other than the two named cases falls to the initiator
        // message.
        switch (reason) {
            case KILL_TARGET_MISSED:
                // The kill subtitle is given two arguments: the clamped kill count and the
                // required total from ExtractionObjectives.
                subtitle = Component.m_237110_("screen.satelliteescape.failure.subtitle.kills", zombieKills, ExtractionObjectives.REQUIRED_ZOMBIE_KILLS);
                break;
            case SIGNAL_DESTROYED:
                subtitle = Component.m_237115_("screen.satelliteescape.failure.subtitle.signal");
                break;
            default:
                subtitle = Component.m_237115_("screen.satelliteescape.failure.subtitle.initiator");
                break;
        }
        // The wrap width is the screen width minus 60, but never below 120, so very narrow screens
        // still get readable lines.
        List<FormattedCharSequence> lines = f_96547_.m_92923_(subtitle, Math.max(120, f_96543_ - 60));
        // Each extra line raises the start by 5 pixels, half of the 10-pixel line step, so the
        // block stays centred. Example at height 240 with 3 lines: y = 120 - 16 - 10 = 94, and the
        // lines are drawn at 94, 104 and 114.
        int y = f_96544_ / 2 - 16 - Math.max(0, lines.size() - 1) * 5;
        for (int index = 0; index < lines.size(); index++) {
            graphics.m_280364_(f_96547_, lines.get(index), f_96543_ / 2, y + index * 10, 0xFFE6D6D6);
        }
        int buttonWidth = Math.min(210, f_96543_ - 40);
        int left = (f_96543_ - buttonWidth) / 2;
        int top = f_96544_ / 2 + 36;
        boolean hovered = mouseX >= left && mouseX <= left + buttonWidth && mouseY >= top && mouseY <= top + 28;
        graphics.m_280509_(left - 1, top - 1, left + buttonWidth + 1, top + 29, hovered ? 0xFFFF5555 : 0xFF7B2626);
        graphics.m_280509_(left, top, left + buttonWidth, top + 28, hovered ? 0xFF5B2020 : 0xFF231517);
        graphics.m_280653_(f_96547_, Component.m_237115_("gui.continue"), f_96543_ / 2, top + 10, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        // This must match the button rectangle computed in render. At width 400 it is 210 wide
        // from x 95 to 305, and at height 240 it runs from y 156 to 184.
        int buttonWidth = Math.min(210, f_96543_ - 40);
        int left = (f_96543_ - buttonWidth) / 2;
        int top = f_96544_ / 2 + 36;
        if (button == 0 && mouseX >= left && mouseX <= left + buttonWidth && mouseY >= top && mouseY <= top + 28) {
            m_7379_();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override public boolean m_7043_() {
        return false;
    }
}
