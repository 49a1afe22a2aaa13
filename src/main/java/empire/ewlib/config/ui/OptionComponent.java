/*
 * Pairs one option with one widget and a supplier that turns the widget's current contents into a
 * value for the option. Validity and change are worked out from that supplier on every call, with
 * nothing cached between edits: a null result means invalid, and a result unequal to the option's
 * current value means changed. layout stores the row's position and moves the widget, so it has to
 * run before render.
 */
package empire.ewlib.config.ui;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Supplier;

import empire.ewlib.config.Option;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;

import org.jetbrains.annotations.Nullable;

/**
 * One option's row: its translated name at the left and its widget at the right.
 */
public class OptionComponent implements ConfigEntry {
    /**
     * Row height; layout centres the widget vertically in it, so a 20-pixel widget sits (24 - 20)
     * / 2 = 2 pixels below the row top.
     */
    public static final int HEIGHT = 24;
    public static final int WIDGET_WIDTH = 150;
    public static final int WIDGET_HEIGHT = 20;

    protected final Option<?> option;
    protected final class_339 widget;
    protected final Supplier<?> parser;
    protected final class_2561 name;
    protected int x;
    protected int y;
    protected int width;

    /**
     * @param parser the widget's value for the option, or null while it holds none
     */
    public OptionComponent(Option<?> option, class_339 widget, Supplier<?> parser) {
        this.option = option;
        this.widget = widget;
        this.parser = parser;
        this.name = class_2561.method_43471(option.translationKey());
    }

    public Option<?> option() {
        return option;
    }

    public List<class_339> widgets() {
        return List.of(widget);
    }

    public boolean isWidgetShown(class_339 widget) {
        return true;
    }

    public boolean isValid() {
        return parsedValue() != null;
    }

    public @Nullable Object parsedValue() {
        return parser.get();
    }

    public boolean hasChanged() {
        // Compares boxed values, so an int option of 10 with 10 typed in its box counts as
        // unchanged, while a null parse counts as changed against any non-null value.
        return !Objects.equals(parsedValue(), option.value());
    }

    @Override
    public int height() {
        return HEIGHT;
    }

    @Override
    public void layout(int x, int y, int width) {
        this.x = x;
        this.y = y;
        this.width = width;
        // Right-aligns the widget with a 2-pixel margin: with x 10, width 300 and a 150-wide
        // widget it lands at 10 + 300 - 150 - 2 = 158.
        widget.method_46421(x + width - widget.method_25368() - 2);
        widget.method_46419(y + (HEIGHT - widget.method_25364()) / 2);
    }

    @Override
    public int x() {
        return x;
    }

    @Override
    public int y() {
        return y;
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public void render(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
        // The name is drawn 6 pixels in and (24 - 8) / 2 = 8 pixels below the row top, which
        // centres a line taken as 8 pixels tall.
        graphics.method_51439(class_310.method_1551().field_1772, name, x + 6, y + (HEIGHT - 8) / 2, 0xFFFFFFFF, true);
        widget.method_25394(graphics, mouseX, mouseY, tickDelta);
    }

    @Override
    public String searchText() {
        return name.getString().toLowerCase(Locale.ROOT);
    }
}
