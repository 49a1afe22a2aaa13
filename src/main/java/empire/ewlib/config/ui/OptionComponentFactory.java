/*
 * Maps option types to row builders, and each builder reads the option's current value once to
 * seed its widget. The text-based kinds share textBox. There, one parser function both drives the
 * box's validity colour and supplies the row's parsed value, so a text the parser rejects is
 * marked invalid and is also reported as null.
 */
package empire.ewlib.config.ui;

import java.util.function.Function;

import empire.ewlib.config.ConfigTypes;
import empire.ewlib.config.Option;
import empire.ewlib.config.ui.widget.ConfigEnumButton;
import empire.ewlib.config.ui.widget.ConfigTextBox;
import empire.ewlib.config.ui.widget.ConfigToggleButton;

import net.minecraft.class_2960;

/**
 * Makes the row for an option, starting from the option's current value.
 * @param <T> the type of the options it makes rows for
 */
@FunctionalInterface
public interface OptionComponentFactory<T> {
    /**
     * parseNumber picks its parser by the field's exact class, so an int field gets
     * Integer::parseInt and rejects a text such as 2.5.
     */
    OptionComponentFactory<Number> NUMBER = option -> textBox(option, text -> ConfigTypes.parseNumber(option.clazz(), text));
    OptionComponentFactory<String> STRING = option -> textBox(option, text -> text);
    OptionComponentFactory<Boolean> BOOLEAN = option -> {
        var button = new ConfigToggleButton(OptionComponent.WIDGET_WIDTH, OptionComponent.WIDGET_HEIGHT, (Boolean) option.value());
        return new OptionComponent(option, button, button::enabled);
    };
    OptionComponentFactory<class_2960> IDENTIFIER = option -> textBox(option, class_2960::method_12829);
    OptionComponentFactory<Enum<?>> ENUM = option -> {
        var button = new ConfigEnumButton(OptionComponent.WIDGET_WIDTH, OptionComponent.WIDGET_HEIGHT, option, (Enum<?>) option.value());
        return new OptionComponent(option, button, button::selected);
    };

    OptionComponent make(Option<?> option);

    /**
     * A text box that is valid while the parser gives a value.
     */
    private static OptionComponent textBox(Option<?> option, Function<String, ?> parser) {
        var textBox = new ConfigTextBox(OptionComponent.WIDGET_WIDTH, OptionComponent.WIDGET_HEIGHT);
        // String.valueOf turns a null option value into the text null rather than failing.
        textBox.method_1852(String.valueOf(option.value()));
        textBox.validator(text -> parser.apply(text) != null);
        return new OptionComponent(option, textBox, () -> parser.apply(textBox.method_1882()));
    }
}
