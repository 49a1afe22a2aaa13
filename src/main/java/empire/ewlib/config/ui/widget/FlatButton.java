/*
 * A button that draws only a translucent dark fill while hovered and active, then its message in
 * white.
 */
package empire.ewlib.config.ui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;

public class FlatButton extends class_4185 {
    public FlatButton(int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        super(0, 0, width, height, message, onPress, field_40754);
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
        // The fill covers the widget's full bounds, and only when both field_22763 and
        // method_25367 hold.
        if(this.field_22763 && this.method_25367()) {
            graphics.method_25294(
                method_46426(),
                method_46427(),
                method_46426() + this.field_22758,
                method_46427() + this.field_22759,
                0x77000000
            );
        }

        // field_22765 times 255 becomes the alpha byte placed above the white color 0xffffff.
        this.method_48589(graphics, class_310.method_1551().field_1772, 0xffffff | (class_3532.method_15386(this.field_22765 * 255.0F) << 24));
    }
}
