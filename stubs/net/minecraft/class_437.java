// Stand-in for Minecraft 1.20.1's Screen (class_437), with the parts of Element and ParentElement it uses;
// its children are widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    public final List<class_339> children = new ArrayList<>();
    private final List<class_339> drawables = new ArrayList<>();
    private class_339 focused;
    /** Set during a frame, drawn after it. */
    public List<class_5481> tooltip;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    protected void method_41843() {
        children.clear();
        drawables.clear();
        method_25395(null);
        method_25426();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (var drawable : drawables) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    /** A frame as the game draws it: the screen, then the tooltip it set. */
    public void renderWithTooltip(class_332 context, int mouseX, int mouseY, float delta) {
        tooltip = null;
        method_25394(context, mouseX, mouseY, delta);
        if (tooltip != null) context.drawTooltip(field_22793, tooltip, mouseX, mouseY);
    }

    /**
     * Always draws this gradient here. The game draws it only when a world is loaded, and
     * otherwise tiles its dirt background texture.
     */
    public void method_25420(class_332 context) {
        context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25432() {
    }

    protected <T extends class_339> T method_37063(T child) {
        drawables.add(child);
        return method_25429(child);
    }

    protected <T extends class_339> T method_25429(T child) {
        children.add(child);
        return child;
    }

    public void method_25395(class_339 child) {
        if (focused != null) focused.method_25365(false);
        focused = child;
        if (child != null) child.method_25365(true);
    }

    public class_339 method_25399() {
        return focused;
    }

    /** The first child that takes the click gets the focus. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (var child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return focused != null && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return focused != null && focused.method_25406(mouseX, mouseY, button);
    }

    public boolean method_25401(double mouseX, double mouseY, double amount) {
        for (var child : children)
            if (child.method_25405(mouseX, mouseY)) return child.method_25401(mouseX, mouseY, amount);
        return false;
    }

    /**
     * Escape always closes the screen here. The game's screen first checks whether it should close
     * on Escape, and it also moves focus with Tab and the arrow keys.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    public void method_47414(List<class_5481> tooltip) {
        this.tooltip = tooltip;
    }

    public void method_47415(class_2561 tooltip) {
        method_47414(field_22793.method_1728(tooltip, 170));
    }

    public static boolean method_25441() {
        return class_310.method_1551().controlDown;
    }

    public static boolean method_25442() {
        return class_310.method_1551().shiftDown;
    }
}
