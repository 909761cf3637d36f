/*
 * Holds fourteen color values as static longs, filled once at class load by Colors.fromArgb from
 * long literals. It also has two helpers that derive new colors: blend mixes two colors channel by
 * channel with fixed weights, and withQuarterLightness rebuilds a color through HSL with its
 * lightness replaced. Both helpers build their result with Colors.fromComponents in
 * ColorSpaces.defaultColorSpace. The class is abstract and has only static members, so it is used
 * without instances.
 */
package resource;

import android.graphics.Color;

import colorspace.ColorSpace2;
import colorspace.ColorSpaces;

import graphics.ColorUtils;

import ui.ButtonDefaults;
import ui.Colors;

public abstract class TimeConstants {
    public static final long BLUE;
    public static final long RED;
    public static final long DARK_RED;
    public static final long WINE;
    public static final long DEEP_PURPLE;
    public static final long DARK_CYAN;
    public static final long GREEN;
    public static final long LIGHT_GREEN;
    public static final long ORANGE;
    public static final long DEEP_ORANGE;
    public static final long DARK_GRAY;
    public static final long LIGHT_GRAY;
    public static final long NEAR_BLACK;
    public static final long DARK_SURFACE;

    // Some colors are created here without being kept in a field.
    static {
        Colors.fromArgb(4279060385L);
        BLUE = Colors.fromArgb(4279923688L);
        Colors.fromArgb(4278430196L);
        Colors.fromArgb(4294199583L);
        RED = Colors.fromArgb(4293469749L);
        DARK_RED = Colors.fromArgb(4289600551L);
        WINE = Colors.fromArgb(4288224311L);
        Colors.fromArgb(4285794629L);
        Colors.fromArgb(4293467747L);
        DEEP_PURPLE = Colors.fromArgb(4283045004L);
        DARK_CYAN = Colors.fromArgb(4278214756L);
        GREEN = Colors.fromArgb(4278231808L);
        LIGHT_GREEN = Colors.fromArgb(4283215696L);
        Colors.fromArgb(4287349578L);
        Colors.fromArgb(4291681337L);
        Colors.fromArgb(4294951175L);
        ORANGE = Colors.fromArgb(4294940672L);
        DEEP_ORANGE = Colors.fromArgb(4294930176L);
        Colors.fromArgb(4281874488L);
        Colors.fromArgb(4281868815L);
        DARK_GRAY = Colors.fromArgb(4281545523L);
        LIGHT_GRAY = Colors.fromArgb(4294111986L);
        NEAR_BLACK = Colors.fromArgb(4279374100L);
        DARK_SURFACE = Colors.fromArgb(4280098078L);
    }

    /** Mixes 96% of {@code base} with 4% of {@code tint}, channel by channel. */
    public static final long blend(long tint, long base) {
        // The weight is 1 - 0.96 in float, about 0.04, so the two weights sum to 1; a channel both
        // inputs share is kept, e.g. 0.5 and 0.5 give 0.02 + 0.48 = 0.5.
        float weight = 1 - 0.96f;
        float tintAlpha = ButtonDefaults.alpha(tint) * weight;
        // Alpha is mixed with the same weights: a fully transparent tint over an opaque base gives
        // 0 + 0.96 = 0.96.
        float alpha = (ButtonDefaults.alpha(base) * 0.96f) + tintAlpha;
        float red = (ButtonDefaults.red(tint) * weight) + (ButtonDefaults.red(base) * 0.96f);
        float green = (ButtonDefaults.green(tint) * weight) + (ButtonDefaults.green(base) * 0.96f);
        float blue = (ButtonDefaults.blue(tint) * weight) + (ButtonDefaults.blue(base) * 0.96f);
        // Components are passed as red, green, blue, then alpha, the order the HSL helper below
        // also relies on.
        return Colors.fromComponents(red, green, blue, alpha, ColorSpaces.defaultColorSpace);
    }

    /** Keeps hue, saturation and alpha of {@code color} and sets its HSL lightness to 0.25. */
    public static long withQuarterLightness(long color) {
        ThreadLocal threadLocal = ColorUtils.threadCache;
        Float lightnessValue = Float.valueOf(0.25f);
        float[] hsl = new float[3];
        // Hue and saturation come from the color's ARGB int form through Color.red, green and
        // blue; the lightness rgbToHsl writes to hsl[2] is never read.
        int argb = Colors.toArgb(color);
        ColorUtils.rgbToHsl(Color.red(argb), Color.green(argb), Color.blue(argb), hsl);
        int marker = ButtonDefaults.defaultValue;
        float hue = hsl[0];
        float saturation = hsl[1];
        float lightness = lightnessValue.floatValue();
        // Alpha is read from the original long color, not from the int, and is carried over
        // unchanged.
        float alpha = ButtonDefaults.alpha(color);
        ColorSpace2 colorSpace = ColorSpaces.defaultColorSpace;
        // Lightness is always 0.25 here, so only a hue outside 0..360 or a saturation outside 0..1
        // from rgbToHsl can fail this check.
        if (!(0.0f <= hue && hue <= 360.0f && 0.0f <= saturation && saturation <= 1.0f && 0.0f <= lightness && lightness <= 1.0f)) {
            Colors.throwIllegalArgument("HSL (" + hue + ", " + saturation + ", " + lightness + ") must be in range (0..360, 0..1, 0..1)");
            throw null;
        }
        // The three hslComponent results fill the red, green and blue arguments, in the order
        // fromComponents takes them.
        return Colors.fromComponents(Colors.hslComponent(hue, saturation, lightness, 0), Colors.hslComponent(hue, saturation, lightness, 8), Colors.hslComponent(hue, saturation, lightness, 4), alpha, colorSpace);
    }
}
