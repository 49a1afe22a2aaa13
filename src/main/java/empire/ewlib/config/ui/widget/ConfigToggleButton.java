package empire.ewlib.config.ui.widget;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_4185;

/**
 * A widget which acts as a toggle button for boolean options.
 */
public class ConfigToggleButton extends class_4185 {
    /**
     * Built once and shared by all instances; gray brackets around a mark coloured like
     * ConfigTextBox.VALID_COLOR without its alpha.
     */
    protected static final class_2561 ENABLED_MESSAGE
        = class_2561.method_43473()
        .method_10852(class_2561.method_43470("[").method_27692(class_124.field_1080))
        .method_10852(class_2561.method_43470("✔").method_27694((style) -> style.method_36139(0x28FFBF)))
        .method_10852(class_2561.method_43470("]").method_27692(class_124.field_1080))
        .method_27693(" ")
        .method_10852(class_2561.method_43471("text.ewlib.config.boolean_toggle.enabled"));

    /**
     * Same layout as the enabled message, with the mark coloured like ConfigTextBox.INVALID_COLOR.
     */
    protected static final class_2561 DISABLED_MESSAGE
        = class_2561.method_43473()
        .method_10852(class_2561.method_43470("[").method_27692(class_124.field_1080))
        .method_10852(class_2561.method_43470("❌").method_27694((style) -> style.method_36139(0xEB1D36)))
        .method_10852(class_2561.method_43470("]").method_27692(class_124.field_1080))
        .method_27693(" ")
        .method_10852(class_2561.method_43471("text.ewlib.config.boolean_toggle.disabled"));

    protected boolean enabled;
    protected Runnable onToggle = () -> {};

    /**
     * Initializes a new instance of the {@link ConfigToggleButton} class.
     * @param width width of the button.
     * @param height height of the button.
     * @param currentValue The current enabled value.
     */
    public ConfigToggleButton(int width, int height, boolean currentValue) {
        // The empty message is only a placeholder; enabled(currentValue) sets the real one.
        super(0, 0, width, height, class_2561.method_43473(), (x) -> {}, field_40754);

        enabled(currentValue);
    }

    @Override
    public void method_25306() {
        // State and message change before onToggle runs, so the callback reads the new value
        // through enabled().
        enabled(!enabled);
        onToggle.run();
    }

    /**
     * Called when the toggle button is toggled.
     * @param onToggle Action to run when the value is toggled.
     */
    public void onToggle(Runnable onToggle) {
        this.onToggle = onToggle;
    }

    /**
     * Sets the enabled state.
     * @param enabled The enabled state.
     */
    public void enabled(boolean enabled) {
        // Does not run onToggle; only a press does.
        this.enabled = enabled;
        this.method_25355(enabled ? ENABLED_MESSAGE : DISABLED_MESSAGE);
    }

    /**
     * Gets the enabled state.
     * @return The current value.
     */
    public boolean enabled() {
        return enabled;
    }
}
