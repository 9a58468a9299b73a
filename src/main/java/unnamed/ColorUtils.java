/*
 * Converts and blends packed ARGB colors. `colorToXyz` splits a color into channels for
 * `rgbToXyz`, and `calculateLuminance` reads the Y component back from a per-thread buffer.
 * `blendColors` interpolates each channel linearly. `overlayColor` composites a front color over a
 * back one, using `screenBlend` for the result alpha and `blendChannel` for each color channel.
 * `setAlpha` replaces only the top byte of a color.
 */
package unnamed;

import android.graphics.Color;

public final class ColorUtils {
    /**
     * Holds one three-element array per thread, so `calculateLuminance` can reuse it without
     * allocating and without threads overwriting each other's results.
     */
    private static final ThreadLocal<double[]> xyzCache = new ThreadLocal<>();

    public static void rgbToXyz(int red, int green, int blue, double[] outXyz) {
        double linearRed;
        double linearGreen;
        double linearBlue;
        // The check runs before any math, so a wrongly sized array is rejected before anything is
        // written to it.
        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double r = ((double) red) / 255.0d;
        // Undoes the sRGB transfer curve for each channel scaled to 0..1. Values below 0.04045 lie
        // on the linear segment; the rest use the 2.4 power curve. For example, 255 gives 1.0 and
        // stays 1.0.
        if (r < 0.04045d) {
            linearRed = r / 12.92d;
        } else {
            linearRed = Math.pow((r + 0.055d) / 1.055d, 2.4d);
        }
        double g = ((double) green) / 255.0d;
        if (g < 0.04045d) {
            linearGreen = g / 12.92d;
        } else {
            linearGreen = Math.pow((g + 0.055d) / 1.055d, 2.4d);
        }
        double b = ((double) blue) / 255.0d;
        if (b < 0.04045d) {
            linearBlue = b / 12.92d;
        } else {
            linearBlue = Math.pow((b + 0.055d) / 1.055d, 2.4d);
        }
        // Applies the sRGB-to-XYZ matrix and scales by 100, so in-range input gives Y between 0
        // and 100. White gives Y = 100, because the middle row sums to 1.
        outXyz[0] = ((0.4124d * linearRed) + (0.3576d * linearGreen) + (0.1805d * linearBlue)) * 100.0d;
        outXyz[1] = ((0.2126d * linearRed) + (0.7152d * linearGreen) + (0.0722d * linearBlue)) * 100.0d;
        outXyz[2] = ((0.0193d * linearRed) + (0.1192d * linearGreen) + (0.9505d * linearBlue)) * 100.0d;
    }

    /**
     * Y divided by 100 gives relative luminance in 0..1: white returns 1.0 and black returns 0.0.
     * Alpha is ignored.
     */
    public static double calculateLuminance(int color) {
        double[] result = getXyzBuffer();
        colorToXyz(color, result);
        return result[1] / 100.0d;
    }

    /**
     * Ratio 0 returns `color1` and ratio 1 returns `color2`. Each channel is truncated by the int
     * cast, so mixing channel 0 with 255 at 0.5 gives 127, not 128. The ratio is not clamped.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        float inverseRatio = 1.0f - ratio;
        return Color.argb((int) ((((float) Color.alpha(color1)) * inverseRatio) + (((float) Color.alpha(color2)) * ratio)), (int) ((((float) Color.red(color1)) * inverseRatio) + (((float) Color.red(color2)) * ratio)), (int) ((((float) Color.green(color1)) * inverseRatio) + (((float) Color.green(color2)) * ratio)), (int) ((((float) Color.blue(color1)) * inverseRatio) + (((float) Color.blue(color2)) * ratio)));
    }

    public static void colorToXyz(int color, double[] outXyz) {
        rgbToXyz(Color.red(color), Color.green(color), Color.blue(color), outXyz);
    }

    /**
     * Front channel `c1` is weighted by its alpha and back channel `c2` by its alpha times the
     * front's transparency, then divided by the combined alpha. A zero combined alpha returns 0
     * instead of dividing by zero.
     */
    private static int blendChannel(int c1, int a1, int c2, int a2, int a) {
        if (a != 0) {
            return ((255 * c1 * a1) + (c2 * a2 * (255 - a1))) / (a * 255);
        }
        return 0;
    }

    /**
     * The result alpha is never below either input alpha. An opaque front (alpha 255) zeroes the
     * back term in `blendChannel` and yields the front color unchanged.
     */
    public static int overlayColor(int backColor, int frontColor) {
        int frontAlpha = Color.alpha(frontColor);
        int backAlpha = Color.alpha(backColor);
        int alpha = screenBlend(backAlpha, frontAlpha);
        return Color.argb(alpha, blendChannel(Color.red(frontColor), frontAlpha, Color.red(backColor), backAlpha, alpha), blendChannel(Color.green(frontColor), frontAlpha, Color.green(backColor), backAlpha, alpha), blendChannel(Color.blue(frontColor), frontAlpha, Color.blue(backColor), backAlpha, alpha));
    }

    /**
     * Combined alpha: 255 minus the product of both transparencies. Worked example for 128 and
     * 128: 255 - (127*127)/255 = 255 - 63 = 192.
     */
    private static int screenBlend(int a, int b) {
        return 255 - (((255 - a) * (255 - b)) / 255);
    }

    /**
     * Creates the array lazily on a thread's first call, then hands back that same array on later
     * calls from the thread.
     */
    private static double[] getXyzBuffer() {
        double[] buffer = xyzCache.get();
        if (buffer != null) {
            return buffer;
        }
        double[] buffer2 = new double[3];
        xyzCache.set(buffer2);
        return buffer2;
    }

    public static int setAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits and shifts the alpha into the top byte, so
        // `setAlpha(0xFF112233, 0x80)` gives `0x80112233`.
        return (16777215 & color) | (alpha << 24);
    }
}
