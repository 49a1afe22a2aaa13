// Stand-in for Minecraft 1.20.1's TextRenderer (class_327): 6 px a character, 9 px a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_2561 text) {
        return width(text.getString());
    }

    int width(String text) {
        return 6 * text.codePointCount(0, text.length());
    }

    /** Breaks between words so that no line is wider than the width, unless a word is. */
    public List<class_5481> method_1728(class_2561 text, int width) {
        var lines = new ArrayList<class_5481>();
        var line = new StringBuilder();
        for (var word : text.getString().split(" ")) {
            if (!line.isEmpty() && width(line + " " + word) > width) {
                lines.add(class_2561.method_43470(line.toString()).method_30937());
                line.setLength(0);
            }
            line.append(line.isEmpty() ? "" : " ").append(word);
        }
        lines.add(class_2561.method_43470(line.toString()).method_30937());
        return lines;
    }
}
