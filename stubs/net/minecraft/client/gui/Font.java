// Stand-in for Minecraft's Font, not the real host: fixed-width metrics and word wrap.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static final int CHAR_WIDTH = 6;

    public int width(String text) { return text.length() * CHAR_WIDTH; }
    public int m_92852_(Component text) { return width(text.getString()); }

    /** Breaks at spaces and newlines so that no line is wider than maxWidth, unless one word is. */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (line.length() > 0 && width(line + " " + word) > maxWidth) {
                    lines.add(new FormattedCharSequence(line.toString()));
                    line.setLength(0);
                }
                line.append(line.length() > 0 ? " " : "").append(word);
            }
            lines.add(new FormattedCharSequence(line.toString()));
        }
        return lines;
    }
}
