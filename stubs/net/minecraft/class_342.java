// Stand-in for Minecraft 1.20.1's TextFieldWidget (class_342): typing appends at the end, Backspace drops the last character.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "", suggestion;
    private int maxLength = 32;
    public int editableColor = 0xE0E0E0;
    private boolean drawsBackground = true;
    private Consumer<String> changedListener = text -> {};

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changedListener.accept(this.text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text);
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public void method_1868(int color) {
        editableColor = color;
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    public void method_1887(String suggestion) {
        this.suggestion = suggestion;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Any char is appended here, control characters included; the game's field drops
        // characters that are not allowed in chat.
        if (!method_25370() || !field_22764) return false;
        if (text.length() < maxLength) method_1852(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Backspace
        if (!method_25370() || !field_22764 || keyCode != 259) return false;
        if (!text.isEmpty()) method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        if (drawsBackground) {
            context.method_25294(x - 1, y - 1, x + field_22758 + 1, y + field_22759 + 1, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
            context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
            x += 4;
            y += (field_22759 - 8) / 2;
        }
        int end = context.method_51439(textRenderer, class_2561.method_43470(text), x, y, editableColor, true);
        if (suggestion != null) context.method_51439(textRenderer, class_2561.method_43470(suggestion), end, y, 0xFF808080, true);
        if (method_25370()) context.method_25294(end, y - 1, end + 1, y + 10, 0xFFD0D0D0);
    }
}
