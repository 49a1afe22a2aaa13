// Stand-in for Minecraft 1.20.1's SliderWidget (class_357): a click or drag sets the value from the mouse's x.
package net.minecraft;

/**
 * Keys do nothing to this slider, while the game's slider moves its value with the arrow keys.
 */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    @Override
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
        setValueFromMouse(mouseX);
    }

    private void setValueFromMouse(double mouseX) {
        double old = field_22753;
        field_22753 = class_3532.method_15350((mouseX - (method_46426() + 4)) / (field_22758 - 8), 0, 1);
        if (old != field_22753) {
            method_25344();
            method_25346();
        }
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427(), handle = x + (int) (field_22753 * (field_22758 - 8));
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF202020);
        context.method_25294(handle, y, handle + 8, y + field_22759, field_22762 ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_27534(class_310.method_1551().field_1772, method_25369(), x + field_22758 / 2, y + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }
}
