package empire.ewlib.config.ui;

import net.minecraft.class_332;

/**
 * Drawing helpers for the config screen.
 */
public final class ConfigRendering {
    private ConfigRendering() {
    }

    /**
     * Fills the rectangle with a gradient from the left colour to the right one.
     */
    public static void horizontalGradient(class_332 graphics, int x1, int y1, int x2, int y2, int fromArgb, int toArgb) {
        for (int x = x1; x < x2; x++)
            graphics.method_25294(x, y1, x + 1, y2, lerpArgb((x - x1) / (float) (x2 - x1), fromArgb, toArgb));
    }

    /**
     * Cubic ease in and out: 0 gives 0, 0.5 gives 0.5 and 1 gives 1.
     */
    public static float easeCubic(float t) {
        return t < 0.5f ? 4 * t * t * t : 1 - (float) Math.pow(-2 * t + 2, 3) / 2;
    }

    /**
     * Interpolates each channel of two ARGB colours.
     */
    public static int lerpArgb(float delta, int from, int to) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = from >>> shift & 0xFF, b = to >>> shift & 0xFF;
            result |= Math.round(a + (b - a) * delta) << shift;
        }
        return result;
    }
}
