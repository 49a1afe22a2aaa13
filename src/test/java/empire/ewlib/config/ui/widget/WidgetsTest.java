/*
 * Uses each widget on its own, through mouse presses at fixed coordinates, and checks its value,
 * its shown text and how often its listener fires. The client is built for every test, but only
 * the enum test touches it, by setting its shift flag.
 */
package empire.ewlib.config.ui.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import empire.ewlib.config.ConfigWrapper;
import empire.ewlib.config.Option;
import empire.ewlib.example.ExampleConfig;
import empire.ewlib.example.ExampleConfig.Mode;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

/**
 * The widgets, used alone.
 */
class WidgetsTest {
    class_310 client = new class_310(640, 360);

    @Test
    void toggleButtonFlipsWhenPressedAndTellsItsListener() {
        var toggle = new ConfigToggleButton(100, 20, true);
        var toggles = new int[1];
        toggle.onToggle(() -> toggles[0]++);
        // A press at (1, 1) falls inside the 100 by 20 button and flips it from true to false.
        toggle.method_25402(1, 1, 0);

        assertFalse(toggle.enabled());
        assertEquals("[❌] Disabled", toggle.method_25369().getString());
        assertEquals(1, toggles[0]);
    }

    @Test
    void enumButtonStepsForwardOnALeftClickAndBackOnARightClickOrWithShiftWrappingBothWays() throws NoSuchFieldException {
        var values = new ExampleConfig();
        var mode = new Option<>(new ConfigWrapper<>("ewlib_example", values), new Option.BackingField(values, ExampleConfig.class.getField("mode")));
        // Starts at FABULOUS, the last constant, so the first left click wraps round to FAST.
        var button = new ConfigEnumButton(100, 20, mode, Mode.FABULOUS);
        var changes = new int[1];
        button.onChange(() -> changes[0]++);

        button.method_25402(1, 1, 0);
        assertEquals(Mode.FAST, button.selected());
        assertEquals("Fast", button.method_25369().getString());
        // Button 1, the right mouse button, steps back and wraps to FABULOUS.
        button.method_25402(1, 1, 1);
        assertEquals(Mode.FABULOUS, button.selected());
        client.shiftDown = true;
        // With shift held, a left click also steps back, from FABULOUS to FANCY.
        button.method_25402(1, 1, 0);
        assertEquals(Mode.FANCY, button.selected());
        // Three steps give three listener calls.
        assertEquals(3, changes[0]);
    }

    @Test
    void textBoxColourFollowsItsValidatorAndListenersHearEachChange() {
        var textBox = new ConfigTextBox(100, 20).validator(text -> text.startsWith("a"));
        // A new box is empty and fails the starts-with-a check, so it begins with the invalid
        // colour.
        assertEquals(ConfigTextBox.INVALID_COLOR, textBox.editableColor);
        var heard = new ArrayList<String>();
        textBox.onChanged(heard::add);

        textBox.method_1852("abc");
        assertEquals(ConfigTextBox.VALID_COLOR, textBox.editableColor);
        textBox.method_1852("xyz");
        assertEquals(ConfigTextBox.INVALID_COLOR, textBox.editableColor);
        assertFalse(textBox.isValid());
        // Both changes reach the listener, the valid one and the invalid one.
        assertEquals(List.of("abc", "xyz"), heard);
    }

    @Test
    void sliderRoundsToItsDecimalPlacesAndSnapsToWholeNumbers() {
        var slider = new ConfigSlider(108, 20, 0, 10, 1, 4.56);
        // With one decimal place, 4.56 rounds to 4.6.
        assertEquals(4.6, slider.discreteValue());
        assertEquals("4.6", slider.method_25369().getString());

        var whole = new ConfigSlider(108, 20, 0, 10, 0, 0) {
            double position() {
                return field_22753;
            }
        };
        var changes = new int[1];
        whole.onChange(() -> changes[0]++);
        // 44 of the 100 px the handle travels
        whole.method_25402(4 + 44, 5, 0);
        assertEquals(4, whole.discreteValue());
        assertEquals("4", whole.method_25369().getString());
        assertEquals(0.4, whole.position());
        assertEquals(1, changes[0]);
    }

    @Test
    void flatButtonRunsItsPressActionAndDarkensWhenHovered() {
        var presses = new int[1];
        var button = new FlatButton(40, 20, class_2561.method_43473(), pressed -> presses[0]++);
        button.method_25402(1, 1, 0);
        assertEquals(1, presses[0]);

        var hovered = new class_332(40, 20);
        button.method_25394(hovered, 30, 10, 0);
        // The hovered render draws 0x77000000, a translucent black, at the hovered pixel, while
        // the unhovered render leaves that pixel at 0.
        assertEquals(0x77000000, hovered.image.getRGB(30, 10));
        var notHovered = new class_332(40, 20);
        button.method_25394(notHovered, 50, 10, 0);
        assertEquals(0, notHovered.image.getRGB(30, 10));
    }
}
