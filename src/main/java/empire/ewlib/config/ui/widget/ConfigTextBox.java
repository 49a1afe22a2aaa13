package empire.ewlib.config.ui.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_342;

public class ConfigTextBox extends class_342 {
    /**
     * Full alpha; the toggle button uses the same RGB values for its marks.
     */
    public static final int VALID_COLOR = 0xFF28FFBF;
    public static final int INVALID_COLOR = 0xFFEB1D36;
    private final List<Consumer<String>> listeners = new ArrayList<>();
    /**
     * Accepts any text until a validator is set.
     */
    private Predicate<String> validator = (value) -> true;

    /**
     * Initializes a new instance of the {@link ConfigTextBox} class.
     * @param width width of the text box.
     * @param height height of the text box.
     */
    public ConfigTextBox(int width, int height) {
        super(class_310.method_1551().field_1772, 0, 0, width, height, class_2561.method_43473());
        // Integer.MAX_VALUE as the limit so no config value is cut off by length.
        method_1880(Integer.MAX_VALUE);

        // fire listeners when changed
        method_1863((value) -> {
            // Recolours before listeners run; listeners are called in the order they were added.
            updateColor();
            for (var listener : listeners) {
                listener.accept(value);
            }
        });
    }

    /**
     * Sets the validator for this text box.
     * @param validator The validator to use.
     * @return this text box.
     */
    public ConfigTextBox validator(Predicate<String> validator) {
        this.validator = validator;
        // Recolours at once so the current text reflects the new validator without waiting for an
        // edit.
        updateColor();

        return this;
    }

    /**
     * Adds a listener to the change event.
     * @param onChanged Handler for listening to text change.
     */
    public void onChanged(Consumer<String> onChanged) {
        this.listeners.add(onChanged);
    }

    /**
     * Checks if the text currently within the box is a valid value.
     * @return True if the value is a valid value.
     */
    public boolean isValid() {
        return validator.test(method_1882());
    }

    /**
     * Updates the color of the text based on the result of {@link ConfigTextBox#isValid()}.
     */
    private void updateColor() {
        method_1868(isValid() ? VALID_COLOR : INVALID_COLOR);
    }
}
