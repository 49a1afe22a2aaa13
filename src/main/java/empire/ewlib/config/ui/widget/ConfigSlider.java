package empire.ewlib.config.ui.widget;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.class_2561;
import net.minecraft.class_3532;
import net.minecraft.class_357;

/**
 * A slider with a discrete range of values.
 */
public class ConfigSlider extends class_357 {
    protected final double min;
    protected final double max;
    protected final int decimalPlaces;
    protected Runnable onChange = () -> {};

    /**
     * Initializes a new instance of the {@link ConfigSlider} class.
     * @param width The width of the slider.
     * @param height The height of the slider.
     * @param min The minimum value of the slider.
     * @param max The maximum value of the slider.
     * @param decimalPlaces The number of decimal places to display.
     * @param currentValue The initial (default) value of the slider.
     */
    public ConfigSlider(int width, int height, double min, double max, int decimalPlaces, double currentValue) {
        super(0, 0, width, height, class_2561.method_43473(), 0);
        this.min = min;
        this.max = max;
        this.decimalPlaces = decimalPlaces;

        setDiscreteValue(currentValue);
    }

    /**
     * Called when the value of the slider changes.
     * @param onChange The action to execute when the value changes.
     */
    public void onChange(Runnable onChange) {
        this.onChange = onChange;
    }

    /**
     * Gets the current value of the slider.
     * @return the current value.
     */
    public double discreteValue() {
        // field_22753 is a 0..1 fraction scaled onto min..max, then rounded HALF_UP; 0..10 at
        // 0.456 with one decimal place gives 4.6.
        var value = min + this.field_22753 * (max - min);

        return BigDecimal.valueOf(value)
            .setScale(decimalPlaces, RoundingMode.HALF_UP)
            .doubleValue();
    }

    /**
     * Sets the current value of the slider.
     * @param discreteValue The discrete value to set.
     */
    public void setDiscreteValue(double discreteValue) {
        // Equal min and max would divide by zero, so the position is fixed at 0; other values are
        // clamped into 0..1.
        this.field_22753 = max == min ? 0 : class_3532.method_15350((discreteValue - min) / (max - min), 0, 1);
        method_25346();
    }

    @Override
    protected void method_25346() {
        var value = discreteValue();

        method_25355(
            class_2561.method_43470(
                decimalPlaces == 0
                    ? String.valueOf((long)value)
                    : BigDecimal.valueOf(value).setScale(decimalPlaces, RoundingMode.HALF_UP).toPlainString()
            )
        );
    }

    @Override
    protected void method_25344() {
        if (decimalPlaces == 0) {
            // round to nearest integer
            var value = discreteValue();

            // Snaps the handle to the rounded integer so its position matches the shown value.
            this.field_22753 = max == min ? 0 : (value - min) / (max - min);
        }

        // Runs for every decimal setting, after any snapping.
        this.onChange.run();
    }
}
