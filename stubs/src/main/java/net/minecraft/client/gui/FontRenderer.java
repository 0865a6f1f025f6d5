// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.FontRenderer: only the members the mods call.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** A font of fixed width: every character is 6 px wide, formatting codes (section sign + char) are 0. */
public class FontRenderer {
    private static final int CHAR_WIDTH = 6;
    /** FONT_HEIGHT */
    public int field_78288_b = 9;

    /** getStringWidth */
    public int func_78256_a(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                width += CHAR_WIDTH;
            }
        }
        return width;
    }

    /** drawString: draws nothing, returns the x after the text */
    public int func_78276_b(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }

    /** drawStringWithShadow: draws nothing, returns the x after the text */
    public int func_78261_a(String text, int x, int y, int color) {
        return x + func_78256_a(text) + 1;
    }

    /** drawSplitString: draws nothing */
    public void func_78279_b(String text, int x, int y, int wrapWidth, int color) {}

    /** trimStringToWidth: the longest start of the text that fits in width */
    public String func_78269_a(String text, int width) {
        int end = 0;
        int used = 0;
        while (end < text.length()) {
            int step = text.charAt(end) == '\u00a7' && end + 1 < text.length() ? 2 : 1;
            int w = func_78256_a(text.substring(end, end + step));
            if (used + w > width) break;
            used += w;
            end += step;
        }
        return text.substring(0, end);
    }

    /** listFormattedStringToWidth: the text wrapped at spaces (and newlines) into lines of at most width */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<String>();
        for (String paragraph : text.split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.isEmpty() ? word : line + " " + word;
                if (func_78256_a(candidate) <= width || line.isEmpty()) {
                    line = candidate;
                } else {
                    lines.add(line);
                    line = word;
                }
                while (func_78256_a(line) > width && line.length() > 1) {
                    String head = func_78269_a(line, width);
                    if (head.isEmpty()) head = line.substring(0, 1);
                    lines.add(head);
                    line = line.substring(head.length());
                }
            }
            lines.add(line);
        }
        return lines;
    }
}
