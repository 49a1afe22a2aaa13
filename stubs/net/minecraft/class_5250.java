// Stand-in for Minecraft 1.20.1's MutableText (class_5250): a literal or a translation key, its siblings and a style.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String key, literal;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.EMPTY;

    class_5250(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_27692(class_124 formatting) {
        // Only the formatting's color reaches the style in this stub, so bold, italic and other
        // formattings without a color are dropped, unlike Minecraft's MutableText, which applies
        // them to the style too.
        if (formatting.color != null) style = style.method_36139(formatting.color);
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        for (var formatting : formattings) method_27692(formatting);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styler) {
        style = styler.apply(style);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        var copy = new class_5250(key, literal, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    @Override
    public class_2583 style() {
        return style;
    }

    @Override
    public String getString() {
        var result = new StringBuilder(key == null ? literal
                : class_1074.method_4662(key, Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray()));
        for (var sibling : siblings) result.append(sibling.getString());
        return result.toString();
    }
}
