// Stand-in for Minecraft 1.20.1's Text (class_2561), with StringVisitable folded in.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43473() {
        return method_43470("");
    }

    static class_5250 method_43470(String text) {
        return new class_5250(null, text);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, null);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, null, args);
    }

    class_5250 method_27661();

    class_2583 style();

    /** The text with its translations resolved and its siblings appended. */
    String getString();

    default class_5481 method_30937() {
        return new class_5481(this);
    }
}
