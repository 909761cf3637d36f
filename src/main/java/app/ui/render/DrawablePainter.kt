package app.ui.render

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import common.Common
import drawscope.DrawScope
import geometry.FloatSize
import graphics.CanvasAdapter
import graphics.ColorFilterHolder
import paint.PainterBase
import runtime.MutationPolicy
import runtime.ObserverHook
import runtime.SnapshotStates
import unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * Paints a platform [Drawable].
 *
 * The drawable is sized to its intrinsic size when it reports one, takes the
 * painter's alpha, color filter and layout direction, and is shown, started,
 * hidden and stopped along with the remember lifecycle.
 */
class DrawablePainter(val drawable: Drawable) : PainterBase(), ObserverHook {

    /** Counter read while drawing. */
    val version = SnapshotStates.mutableStateOf(0, MutationPolicy.DEFAULT)
    override val intrinsicSize: Long
        get() = (size.value as FloatSize).packedValue

    /** The drawable's intrinsic size; unspecified when it reports none. */
    val size = SnapshotStates.mutableStateOf(
        FloatSize(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                // Both dimensions must be non-negative. A drawable reporting -1 for either gets
                // the unspecified size.
                Common.sizeOf(drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else 9205357640488583168L,
        ),
        MutationPolicy.DEFAULT,
    )

    /** Callback attached to the drawable while it is remembered. */
    val callback = lazy(DispatchLambda(this, 0))

    init {
        // Start with the drawable's intrinsic bounds when it reports them.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float) {
        // Scaled to 0..255 and clamped, e.g. 0.5 gives 127.5, which rounds to 128.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
    }

    override fun onAbandoned() = onForgotten()

    override fun applyColorFilter(colorFilter: ColorFilterHolder?) {
        drawable.colorFilter = colorFilter?.nativeColorFilter
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, /* restart = */ false)
        // Detaching the callback means the drawable no longer calls into this painter once
        // forgotten.
        drawable.callback = null
    }

    override fun onRemembered() {
        // The lazy callback is built once and reused across remember cycles.
        val cb = callback.value as Drawable.Callback
        drawable.callback = cb
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection) {
        // Below API 23 the layout direction is left unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.layoutDirection = when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        }
    }

    override fun onDraw(drawScope: DrawScope): Unit = with(drawScope) {
        val canvas = drawContext.canvas

        // Read only so that changes to version are seen by this draw; the value itself is unused.
        @Suppress("UNUSED_VARIABLE")
        val ignored = (version.value as Number).toInt()
        // Bounds follow the draw size on every frame, replacing the intrinsic bounds set in init.
        drawable.setBounds(
            0,
            0,
            FloatSize.width(drawScope.size).roundToInt(),
            FloatSize.height(drawScope.size).roundToInt(),
        )
        // Restored in finally so the canvas stays balanced when the drawable throws.
        try {
            canvas.save()
            drawable.draw(CanvasAdapter.nativeCanvas(canvas))
        } finally {
            canvas.restore()
        }
    }
}
