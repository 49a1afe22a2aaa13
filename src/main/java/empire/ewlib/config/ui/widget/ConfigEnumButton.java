package empire.ewlib.config.ui.widget;

import empire.ewlib.config.ConfigTypes;
import empire.ewlib.config.Option;

import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.apache.commons.lang3.StringUtils;

/**
 * A widget which cycles through the values of an enum option.
 */
public class ConfigEnumButton extends class_4185 {
    protected final Option<?> option;
    protected final Enum<?>[] values;
    protected int selectedIndex;
    protected boolean wasRightClicked = false;
    protected Runnable onChange = () -> {};

    /**
     * Initializes a new instance of the {@link ConfigEnumButton} class.
     * @param width width of the button.
     * @param height height of the button.
     * @param option The associated option.
     * @param selected The current selected option.
     */
    public ConfigEnumButton(int width, int height, Option<?> option, Enum<?> selected) {
        super(0, 0, width, height, class_2561.method_43473(), (x) -> {}, field_40754);
        this.option = option;
        // option.clazz() must be an enum type; getEnumConstants returns null otherwise.
        values = (Enum<?>[])option.clazz().getEnumConstants();

        select(selected);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Recorded before super so the press handler, reached through super, can see which button
        // was used.
        wasRightClicked = button == 1;
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    protected boolean method_25351(int button) {
        // Also accepts button 1 so right clicks reach the press handler.
        return button == 1 || super.method_25351(button);
    }

    /**
     * Called to select the next option, or the previous one on right click or while shift is held.
     */
    @Override
    public void method_25306() {
        // Forward by one on a plain left click, back by one on a right click or while shift is
        // held.
        var change = !wasRightClicked && !class_437.method_25442() ? 1 : -1;

        // floorMod wraps both ways; with 3 values, 0 - 1 becomes 2. An enum with no constants
        // makes this throw ArithmeticException.
        selectedIndex = Math.floorMod(selectedIndex + change, values.length);
        // Reset so a later key or left press steps forward again.
        wasRightClicked = false;

        updateMessage();
        onChange.run();
    }

    /**
     * Called whenever the value changes.
     * @param onChange Action to run when the value changes.
     */
    public void onChange(Runnable onChange) {
        this.onChange = onChange;
    }

    /**
     * Selects the given value.
     * @param value The value to select.
     */
    public void select(Enum<?> value) {
        // Compares by identity; with no match selectedIndex keeps its previous value, which is 0
        // on construction.
        for (var i = 0; i < values.length; i++) {
            if (values[i] == value) {
                selectedIndex = i;
            }
        }

        updateMessage();
    }

    /**
     * Gets the selected option.
     */
    public Enum<?> selected() {
        return values[selectedIndex];
    }

    /**
     * Updates the currently displayed message. Is automatically called when the selected value changes.
     */
    protected void updateMessage() {
        var enumName = StringUtils.uncapitalize(option.clazz().getSimpleName());
        var valueName = ConfigTypes.enumValueName(selected());
        // An option-specific key wins when method_4663 accepts it; otherwise a key shared per
        // config and enum type is used.
        var optionValueKey = option.translationKey() + ".value." + valueName;

        this.method_25355(
            class_1074.method_4663(optionValueKey)
                ? class_2561.method_43471(optionValueKey)
                : class_2561.method_43471("text.config." + option.configName() + ".enum." + enumName + "." + valueName)
        );
    }
}
