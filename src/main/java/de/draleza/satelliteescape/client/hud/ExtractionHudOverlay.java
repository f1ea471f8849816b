/*
 * Draws a client HUD overlay with no state of its own: each frame it reads ClientExtractionState
 * and ClientVictorySequence afresh. While extraction is active and a client option flag is off, it
 * shows a centred panel with three parts: a formatted countdown, a wrapped kill-objective text,
 * and a bar that shrinks with the remaining ticks. Apart from that check, it then darkens the
 * whole screen by the victory sequence's fade alpha.
 */
package de.draleza.satelliteescape.client.hud;

import de.draleza.satelliteescape.client.ClientExtractionState;
import de.draleza.satelliteescape.client.ClientVictorySequence;
import de.draleza.satelliteescape.extraction.ExtractionMath;
import de.draleza.satelliteescape.extraction.ExtractionObjectives;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/** Renders the extraction timer, the kill objective and the victory fade. */
public final class ExtractionHudOverlay {
    /**
     * Method reference to render, so the private drawing code is reachable only through this
     * IGuiOverlay.
     */
    public static final IGuiOverlay INSTANCE = ExtractionHudOverlay::render;

    private ExtractionHudOverlay() {
    }

    private static void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int width, int height) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (ClientExtractionState.active() && !minecraft.f_91066_.f_92062_) {
            Component text = Component.m_237110_("hud.satelliteescape.extraction_in",
                    ExtractionMath.formatTimer(ClientExtractionState.remainingTicks()));
            int requiredKills = ExtractionObjectives.REQUIRED_ZOMBIE_KILLS;
            // Clamping keeps the display at the target, so a 13th kill against 12 required still
            // shows 12 of 12.
            int displayedKills = Math.min(ClientExtractionState.zombieKills(), requiredKills);
            Component objectiveText = Component.m_237110_(
                    "hud.satelliteescape.kill_objective", requiredKills, displayedKills, requiredKills);
            // Panel width is the wider of the two texts plus 32, at least 240, but capped at the
            // screen width minus 12 (that cap never below 120); on a 200-wide screen the cap is
            // 188, so the panel is 188 wide.
            int maximumWidth = Math.max(120, width - 12);
            int boxWidth = Math.min(maximumWidth, Math.max(240,
                    Math.max(minecraft.f_91062_.m_92852_(text), minecraft.f_91062_.m_92852_(objectiveText)) + 32));
            List<FormattedCharSequence> objectiveLines =
                    minecraft.f_91062_.m_92923_(objectiveText, boxWidth - 20);

            int top = 10;
            int barY = top + 22 + objectiveLines.size() * 10;
            int boxHeight = barY - top + 7;
            int left = (width - boxWidth) / 2;
            // The one-pixel-larger reddish rectangle goes first so the dark fill drawn over it
            // leaves only a border visible.
            graphics.m_280509_(left - 1, top - 1, left + boxWidth + 1, top + boxHeight + 1, 0xCC651515);
            graphics.m_280509_(left, top, left + boxWidth, top + boxHeight, 0xDC0B0D10);
            graphics.m_280653_(minecraft.f_91062_, text, width / 2, top + 6, 0xFFF2E8E8);

            int objectiveColor = displayedKills >= requiredKills ? 0xFF79E06B : 0xFFF2E8E8;
            for (int i = 0; i < objectiveLines.size(); i++) {
                graphics.m_280364_(minecraft.f_91062_, objectiveLines.get(i), width / 2,
                        top + 18 + i * 10, objectiveColor);
            }
            int barLeft = left + 10;
            int barRight = left + boxWidth - 10;
            graphics.m_280509_(barLeft, barY, barRight, barY + 3, 0xFF2B2D31);
            // Remaining over total duration, clamped to [0, 1]; for example 2400 of 4800 ticks
            // fills half the bar width.
            float progress = Math.max(0.0F, Math.min(1.0F,
                    (float)ClientExtractionState.remainingTicks() / ClientExtractionState.duration()));
            graphics.m_280509_(barLeft, barY, barLeft + (int)((barRight - barLeft) * progress), barY + 3, 0xFFB83232);
        }

        // Checked outside the active branch so the fade draws whatever the extraction state;
        // shifting the alpha into the top byte gives black at that opacity, so 128 becomes
        // 0x80000000.
        int fadeAlpha = ClientVictorySequence.fadeAlpha();
        if (fadeAlpha > 0) graphics.m_280509_(0, 0, width, height, fadeAlpha << 24);
    }
}
