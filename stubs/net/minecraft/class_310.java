// Stand-in for Minecraft 1.20.1's MinecraftClient (class_310): the one client, made by the host with a window size.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public int width, height;
    /** Set by scheduleStop; the keys the host holds down. */
    public boolean stopped, controlDown, shiftDown;
    private final class_1144 soundManager = new class_1144();

    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, width, height);
    }

    public void method_1592() {
        stopped = true;
    }

    public class_1144 method_1483() {
        return soundManager;
    }
}
