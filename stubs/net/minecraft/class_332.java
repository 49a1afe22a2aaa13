// Stand-in for Minecraft 1.20.1's DrawContext (class_332): draws into a BufferedImage of the window's size,
// one Graphics2D call a method, so that a frame can be saved as a PNG.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import javax.imageio.ImageIO;

public class class_332 {
    public final BufferedImage image;
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_25296(int x1, int y1, int x2, int y2, int argbTop, int argbBottom) {
        graphics.setPaint(new GradientPaint(0, y1, new Color(argbTop, true), 0, y2, new Color(argbBottom, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_25292(int x1, int x2, int y, int argb) {
        method_25294(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, argb);
    }

    public void method_49601(int x, int y, int width, int height, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.drawRect(x, y, width - 1, height - 1);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int argb) {
        method_51439(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, argb, true);
    }

    /** The text's own colour wins over the given one; returns the x after the text. */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int argb, boolean shadow) {
        var color = text.style().color() == null ? argb : argb & 0xFF000000 | text.style().color();
        // as in the game, a colour without alpha is opaque
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) {
            graphics.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            graphics.drawString(text.getString(), x + 1, y + 8);
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.getString(), x, y + 7);
        return x + textRenderer.method_27525(text);
    }

    /**
     * Replaces any earlier clip with this one rectangle. The game keeps a stack of scissor areas
     * that intersects nested ones and pops them one at a time.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        graphics.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44380() {
        graphics.setClip(null);
    }

    /**
     * textureWidth and textureHeight are ignored here, and u and v are read as pixels of the image
     * file. The game divides them by those sizes to get texture coordinates.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        try (var in = class_332.class.getResourceAsStream("/assets/" + texture.method_12836() + "/" + texture.method_12832())) {
            graphics.drawImage(ImageIO.read(in), x, y, x + width, y + height, (int) u, (int) v, (int) u + width, (int) v + height, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The tooltip box the game draws after a frame, beside the mouse. */
    public void drawTooltip(class_327 textRenderer, List<class_5481> lines, int mouseX, int mouseY) {
        int width = lines.stream().mapToInt(line -> textRenderer.method_27525(line.text())).max().orElse(0);
        int x = mouseX + 12, y = mouseY - 12;
        method_25294(x - 3, y - 3, x + width + 3, y + 10 * lines.size() + 1, 0xF0100010);
        method_49601(x - 3, y - 3, width + 6, 10 * lines.size() + 4, 0x505000FF);
        for (var line : lines) {
            method_51439(textRenderer, line.text(), x, y, 0xFFFFFFFF, true);
            y += 10;
        }
    }
}
