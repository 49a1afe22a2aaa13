/*
 * Shows a screen saying a restart is needed, with two buttons centered below its title. One button
 * runs field_22787.method_1592() and the other calls method_25419, which hands the stored parent
 * to field_22787.method_1507. The parent may be null.
 */
package empire.ewlib.config.ui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

public class RestartRequiredScreen extends class_437 {
    /**
     * The parent screen.
     */
    @Nullable
    protected final class_437 parent;

    /**
     * Initializes a new instance of the {@link RestartRequiredScreen} class.
     * @param parent The parent screen.
     */
    public RestartRequiredScreen(@Nullable class_437 parent) {
        super(class_2561.method_43471("text.ewlib.config.must_restart"));

        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        var exitText = class_2561.method_43471("text.ewlib.config.button.exit_minecraft");
        var ignoreText = class_2561.method_43471("text.ewlib.config.button.ignore_restart");
        var exitButtonWidth = field_22793.method_27525(exitText) + 10;
        var ignoreButtonWidth = field_22793.method_27525(ignoreText) + 10;
        // The title is drawn at field_22790 / 2 - 16, so the buttons sit 39 pixels below it. For
        // example, a height of 240 puts the title at 104 and the buttons at 143.
        var y = field_22790 / 2 - 16 + (9 + 25) + 5;
        // This centers both buttons and the 10-pixel gap between them. For example, with a width
        // of 320, an exit width of 60 and an ignore width of 80, the total is 160 and x is 80 + 5
        // = 85. The buttons then span 85 to 235, leaving 85 pixels on each side.
        var x = (field_22789 - (exitButtonWidth + 10 + ignoreButtonWidth + 10)) / 2 + 5;

        // exit button
        method_37063(
            class_4185.method_46430(exitText, (button) -> field_22787.method_1592())
                .method_46434(x, y, exitButtonWidth, 20)
                .method_46431()
        );

        x += exitButtonWidth + 10;

        // ignore button
        method_37063(
            class_4185.method_46430(ignoreText, (button) -> method_25419())
                .method_46434(x, y, ignoreButtonWidth, 20)
                .method_46431()
        );
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
        method_25420(graphics);
        super.method_25394(graphics, mouseX, mouseY, tickDelta);
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 16, -1);
    }

    @Override
    public void method_25419() {
        // The stored parent is passed as it is, even when it is null.
        field_22787.method_1507(parent);
    }
}
