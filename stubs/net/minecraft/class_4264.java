// Stand-in for Minecraft 1.20.1's PressableWidget (class_4264).
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    /** Enter, Space and the keypad's Enter press it. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // No click sound is played here, while the game's pressable widget plays one before
        // pressing on these keys.
        if (!field_22763 || !field_22764 || keyCode != 257 && keyCode != 32 && keyCode != 335) return false;
        method_25306();
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, field_22762 ? 0xFF6A6A8A : 0xFF3C3C3C);
        context.method_49601(method_46426(), method_46427(), field_22758, field_22759, field_22762 && field_22763 ? 0xFFFFFFFF : 0xFF000000);
        method_48589(context, class_310.method_1551().field_1772, (field_22763 ? 0xFFFFFF : 0xA0A0A0) | class_3532.method_15386(field_22765 * 255.0F) << 24);
    }

    public void method_48589(class_332 context, class_327 textRenderer, int color) {
        context.method_27534(textRenderer, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, color);
    }
}
