/*
 * Exposes androidx.palette's colour quantizing to app code. ColorCutter turns a pixel array into
 * wrapped swatches using only the filters it is given, and Target copies the library's six
 * standard targets into plain float arrays.
 */
package palette

import android.graphics.Bitmap
import androidx.palette.graphics.Palette

/*
 * The parts of androidx.palette that app/chip/PaletteExtractionJob.java works with inline (their members are
 * package-private in the library): targets, swatches, the colour quantizer and pixel filters.
 */

/** A pixel filter, as [Palette.Filter]. */
fun interface PixelFilter : Palette.Filter

/**
 * For example, the HSL colour (20, 0.5, 0.5) is refused as a skin tone, (20, 0.9, 0.5) passes, and
 * a lightness of 0.03 is refused at any hue.
 */
object PixelFilters {
    /** The library's default filter: no near-black, near-white or skin-tone (red I-line) colours. */
    @JvmField
    val defaultFilter = PixelFilter { _, hsl ->
        hsl[2] > 0.05f && hsl[2] < 0.95f && !(hsl[0] in 10f..37f && hsl[1] <= 0.82f)
    }
}

/** A colour of the quantized image: its [id] is the RGB colour, [population] its pixel count. */
class Swatch(private val swatch: Palette.Swatch) {
    @JvmField val population: Int = swatch.population
    @JvmField val id: Int = swatch.rgb

    fun toHsl(): FloatArray = swatch.hsl
}

/**
 * A palette target: [hue] holds its saturation bounds (min, target, max), [saturation] its lightness bounds,
 * [weights] the saturation, lightness and population weights.
 */
class Target(target: androidx.palette.graphics.Target) {
    @JvmField val hue = floatArrayOf(target.minimumSaturation, target.targetSaturation, target.maximumSaturation)
    @JvmField val saturation = floatArrayOf(target.minimumLightness, target.targetLightness, target.maximumLightness)
    @JvmField val weights = floatArrayOf(target.saturationWeight, target.lightnessWeight, target.populationWeight)

    /**
     * These are built once, when the companion initialises, from the library's six standard
     * targets.
     */
    companion object {
        @JvmField val vibrant = Target(androidx.palette.graphics.Target.VIBRANT)
        @JvmField val lightVibrant = Target(androidx.palette.graphics.Target.LIGHT_VIBRANT)
        @JvmField val darkVibrant = Target(androidx.palette.graphics.Target.DARK_VIBRANT)
        @JvmField val muted = Target(androidx.palette.graphics.Target.MUTED)
        @JvmField val lightMuted = Target(androidx.palette.graphics.Target.LIGHT_MUTED)
        @JvmField val darkMuted = Target(androidx.palette.graphics.Target.DARK_MUTED)
    }
}

/** Quantizes [pixels] to at most 16 [swatches], leaving out the colours that [filters] reject. */
class ColorCutter(pixels: IntArray, filters: Array<PixelFilter>?) {
    @JvmField val swatches: ArrayList<Swatch>

    init {
        // The width is the pixel count and the height 1, so the quantizer sees every pixel in one
        // row; an empty array gives width 0, which createBitmap rejects.
        val bitmap = Bitmap.createBitmap(pixels, pixels.size, 1, Bitmap.Config.ARGB_8888)
        // Area 0 turns resizing off, so no pixel is lost to scaling. Clearing the filters and
        // targets leaves only quantization plus the filters added next, and a null filter array
        // keeps every colour.
        val builder = Palette.Builder(bitmap).resizeBitmapArea(0).clearFilters().clearTargets()
        filters?.forEach { builder.addFilter(it) }
        swatches = builder.generate().swatches.mapTo(ArrayList()) { Swatch(it) }
    }
}
