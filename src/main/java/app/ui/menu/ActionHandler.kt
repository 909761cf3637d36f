/*
 * Dispatches one-argument callbacks by [kind], each casting [target] and the argument to the types
 * its branch expects, so a mismatched pair throws ClassCastException when invoked. Most branches
 * change state and return Unit, while kinds 3 and 5 return a Boolean and an IntOffset.
 */
package app.ui.menu

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import app.cache.DiskCache
import app.player.EqualizerState
import app.player.PlaybackController
import app.player.PlayerViewModel
import app.util.lerp
import app.widget.TopBarState
import com.ironsource.sd
import com.ironsource.sdk.controller.v_2
import com.garrilia.media.MainActivity
import kotlinx.coroutines.launch
import kotlin.math.roundToLong

// Several single-argument callbacks share this class; [kind] selects which one runs on [target].
class ActionHandler(val target: Any, val kind: Int) : Function1<Any?, Any> {

    override fun invoke(arg: Any?): Any = when (kind) {
        0 -> {
            (target as SelectionModel).select(arg as String)
            Unit
        }
        1 -> {
            (target as MutableState<Action>).value = arg as Action
            Unit
        }
        2 -> {
            val value = arg as Boolean
            with(target as EqualizerState) {
                // The toggle applies only when an effect exists and the status is not 3. It then
                // sets the status to 1 for true or 0 for false, matching the effect's enabled
                // flag.
                if (effect != null && status.intValue != 3 && status.intValue != 3
                ) {
                    status.intValue = if (value) 1 else 0
                    effect!!.setEnabled(value)
                }
            }
            Unit
        }
        // Two items match when their request-metadata media URIs are equal, so two null URIs also
        // count as a match.
        3 -> (arg as MediaItem).requestMetadata.mediaUri == (target as MediaItem).requestMetadata.mediaUri
        4 -> {
            val context = target as MainActivity
            (arg as Uri?)?.let { uri ->
                context.startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, "video/*")
                        // Limits the view intent to this app's own package so it resolves to an
                        // activity here; a null Uri starts nothing.
                        setPackage(context.packageName)
                    }
                )
            }
            Unit
        }
        5 -> {
            val topBar = target as TopBarState
            with(arg as Density) {
                // shifts right and up as the bar collapses
                val offset = lerp(0, 16, topBar.fraction)
                // The offset is converted to pixels with the Density passed as the argument, and
                // the same magnitude is used for both axes.
                IntOffset(offset.roundToPx(), -offset.roundToPx())
            }
        }
        6 -> v_2.k(target as v_2, arg as sd)
        7 -> {
            (target as DiskCache).hasErrors = true
            Unit
        }
        8 -> (target as PlayerViewModel).run {
            val value = arg as Float
            // The guard tests the current progress, not the incoming value. When it holds, the
            // seek target is duration times value, rounded: 200000 and 0.25 give 50000. The seek
            // is launched in viewModelScope.
            if (progress.floatValue in 0f..1f) {
                progress.floatValue = value
                val position = ((controller as PlaybackController).duration * value).roundToLong()
                viewModelScope.launch { seekTo(position) }
            }
            Unit
        }
        else -> {
            (target as Function1<Int, Unit>)(6)
        }
    }
}
