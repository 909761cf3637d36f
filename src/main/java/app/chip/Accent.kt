/*
 * Runs PaletteExtractionJob for a caller that suspends: it builds the job from the image, the
 * fallback colour's packed bits and the target state, then invokes it in a new coroutine scope,
 * which returns only after the job and anything it launched have finished.
 */
package app.chip

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope

/**
 * Sets [accent] to the dominant colour of the loaded image [result] (a [Drawable]), or to [color] when it
 * has none, through [PaletteExtractionJob].
 */
suspend fun applyAccent(result: Any, color: Color, accent: MutableState<Color>) {
    // A result that is not a Drawable fails here with ClassCastException before any work starts.
    val job = PaletteExtractionJob(result as Drawable, color.value.toLong(), accent, null)
    coroutineScope {
        suspendCoroutineUninterceptedOrReturn<Any?> { cont -> job.invoke(this, cont) }
    }
}
