/*
 * Integer arithmetic on packed ARGB colors: drawing one color over another, replacing the alpha
 * byte, and linearly blending two colors.
 */
package unnamed;

import android.graphics.Color;

public final class ColorUtils {

    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // combined alpha of both layers
        int a = compositeAlpha(fgAlpha, bgAlpha);
        // each channel = (fg*fgA + bg*bgA*(1-fgA)) / a
        int r = compositeChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
        int g = compositeChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha,
                a);
        int b = compositeChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }
    
    private static int compositeAlpha(int foregroundAlpha, int backgroundAlpha) {
        // Works on the inverse alphas. With 128 over 128: 255 - (127*127)/255 = 255 - 63 = 192.
        return 0xFF - (((0xFF - backgroundAlpha) * (0xFF - foregroundAlpha)) / 0xFF);
    }

    private static int compositeChannel(int foreground, int fgAlpha, int background,
            int bgAlpha, int alpha) {
        // Both layers fully transparent give alpha 0, and returning 0 here avoids a division by
        // zero.
        if (alpha == 0) {
            return 0;
        }
        return ((0xFF * foreground * fgAlpha) + (background * bgAlpha * (0xFF - fgAlpha)))
                / (alpha * 0xFF);
    }
    
    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits and puts the new alpha in the top byte, so alpha 0x80 gives
        // 0x80RRGGBB.
        return (color & 0x00ffffff) | (alpha << 24);
    }

    public static int blendColors(int color1, int color2, float ratio) {
        // A ratio of 0 returns color1 and a ratio of 1 returns color2. Every channel, alpha
        // included, is truncated rather than rounded.
        final float inverseRatio = 1 - ratio;
        float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
        float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
        float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
        float a = (Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio);
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    private static final ThreadLocal<double[]> tempBuffer = new ThreadLocal<>();

}
