// Stand-in for Minecraft's GuiGraphics, not the real host: draws with Java2D onto an image and keeps the text it drew.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public final BufferedImage image;
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D graphics;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
    }

    public int guiWidth() { return image.getWidth(); }
    public int guiHeight() { return image.getHeight(); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        graphics.setPaint(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Fills top to bottom from colorFrom to colorTo. */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        graphics.setPaint(new GradientPaint(x1, y1, new Color(colorFrom, true), x1, y2, new Color(colorTo, true)));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * Font and dropShadow are ignored here, unlike Minecraft, which draws a shadow under the text
     * when dropShadow is true.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(text.getString(), x, y, color);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return drawString(text.text(), x, y, color);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        drawString(string, x - font.width(string) / 2, y, color);
    }

    public void m_280364_(Font font, FormattedCharSequence text, int x, int y, int color) {
        drawString(text.text(), x - font.width(text.text()) / 2, y, color);
    }

    private int drawString(String text, int x, int y, int color) {
        texts.add(text);
        graphics.setPaint(new Color(color, true));
        // Drawn 8 px lower because Java2D places text by its baseline, while Minecraft's y is the
        // top of the text.
        graphics.drawString(text, x, y + 8);
        return x + text.length() * Font.CHAR_WIDTH;
    }

    public void save(Path file) throws IOException {
        Files.createDirectories(file.toAbsolutePath().getParent());
        ImageIO.write(image, "png", file.toFile());
    }
}
