/*
 * Draws in-app messages and swaps them with animation. show reads the holder's current message,
 * restarts its dismiss timeout whenever that message changes, and hands it to FadeInFadeOut, which
 * keeps the current message plus any still fading out. Each entry animates its own opacity and
 * scale, and a leaving entry removes itself when its fade ends and then recomposes the host box.
 */
package components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.banner.AccessibilityTimeoutDismiss
import app.banner.DialogContent
import app.banner.FadeInFadeOutAnimationItem
import app.banner.FadeToDim
import app.banner.FadeToVisible
import app.banner.ItemContentLambda
import app.banner.MutexStateHolder
import app.banner.NotificationData

/** The in-app message and its host. */
object ClockIcons {

    /**
     * One message on a surface. A colour of 0 takes its default: the theme's surface, the colour
     * for content on it, and the message's own accent.
     */
    @JvmStatic
    @Composable
    fun Notification(
        data: NotificationData,
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        accent: Long,
        elevation: Float,
    ) {
        val background = if (color == 0L) MaterialTheme.colors.surface else Color(color.toULong())
        // Colours arrive as Compose Color's packed value; contentColorFor gives a theme background
        // its matching on-colour and any other background the ambient content colour, and
        // elevation 0 reads as 6 dp.
        Surface(
            modifier = (modifier ?: Modifier).padding(horizontal = 16.dp, vertical = 8.dp),
            shape = shape ?: MaterialTheme.shapes.small,
            color = background,
            contentColor = if (contentColor == 0L) contentColorFor(background) else Color(contentColor.toULong()),
            elevation = if (elevation == 0f) 6.dp else elevation.dp,
        ) {
            // With accent 0 the message's timestamp value is passed instead; the built content is
            // invoked at once as the surface's body.
            DialogContent(0, if (accent == 0L) data.timestamp else accent, data)()
        }
    }

    /**
     * Shows the message [state] holds now, fading and scaling it in and the one before it out, and
     * dismisses it when its duration is up. [toast] draws a message (by default [Notification]).
     */
    @JvmStatic
    @Composable
    fun show(state: MutexStateHolder, modifier: Modifier?, toast: (@Composable (NotificationData) -> Unit)?) {
        val current = state.current
        val manager = LocalAccessibilityManager.current
        // Keyed on the message, so a new message cancels the previous timeout and starts its own.
        LaunchedEffect(current) { AccessibilityTimeoutDismiss(current, manager)() }
        FadeInFadeOut(current, modifier ?: Modifier, toast ?: { ItemContentLambda(it) })
    }
}

/** The messages on screen: the current one and those still fading out. */
private class FadeInFadeOutState {
    var currentKey: NotificationData? = null
    /**
     * Forces the first rebuild even when the first message is null and so equals currentKey.
     */
    var started = false
    val items = mutableListOf<FadeInFadeOutAnimationItem>()
    var scope: RecomposeScope? = null
}

@Composable
private fun FadeInFadeOut(
    current: NotificationData?,
    modifier: Modifier,
    content: @Composable (NotificationData) -> Unit,
) {
    val state = remember { FadeInFadeOutState() }
    if (!state.started || current != state.currentKey) {
        state.started = true
        state.currentKey = current
        // Starts from every entry still shown, so messages that are fading out keep animating.
        val keys = state.items.map { it.key as NotificationData }.toMutableList()
        // A message already listed, as when it returns mid fade-out, is not added twice; a null
        // message adds nothing, so every entry fades out.
        if (current != null && current !in keys) keys.add(current)
        state.items.clear()
        keys.mapTo(state.items) { item ->
            FadeInFadeOutAnimationItem(item) { children ->
                val visible = item == current
                // Entering takes 150 ms and leaving 75 ms, and a newcomer beside others waits 75
                // ms: replacing A with B fades A out over 0–75 ms, then B in over 75–225 ms.
                val duration = if (visible) 150 else 75
                val delay = if (visible && keys.size != 1) 75 else 0
                val opacity = animatedOpacity(tween(duration, delay, LinearEasing), visible) {
                    // Reads the live currentKey, not the captured current, so an entry that became
                    // current again before its fade ended stays.
                    if (item != state.currentKey) {
                        state.items.removeAll { it.key == item }
                        // items is a plain list, not snapshot state, so removing alone would not
                        // recompose the box.
                        state.scope?.invalidate()
                    }
                }
                val scale = animatedScale(tween(duration, delay, FastOutSlowInEasing), visible)
                Box(
                    Modifier
                        .graphicsLayer(scaleX = scale.value, scaleY = scale.value, alpha = opacity.value)
                        .semantics {
                            liveRegion = LiveRegionMode.Polite
                            paneTitle = item.message.toString()
                            dismiss { item.dismiss(); true }
                        }
                ) { children() }
            }
        }
    }
    Box(modifier) {
        state.scope = currentRecomposeScope
        for (item in state.items) {
            val data = item.key as NotificationData
            // key ties each entry's composition and remembered animations to its message, so
            // dropping one entry leaves the others' state intact.
            key(data) { item.transition { content(data) } }
        }
    }
}

@Composable
private fun animatedOpacity(spec: AnimationSpec<Float>, visible: Boolean, onEnd: () -> Unit): State<Float> {
    // The start value is fixed on first composition, 0 when entering and 1 when leaving; the
    // effect restarts whenever visible flips.
    val alpha = remember { Animatable(if (!visible) 1f else 0f) }
    LaunchedEffect(visible) { FadeToVisible(alpha, visible, spec, onEnd)() }
    return alpha.asState()
}

@Composable
private fun animatedScale(spec: AnimationSpec<Float>, visible: Boolean): State<Float> {
    val scale = remember { Animatable(if (!visible) 1f else 0.8f) }
    LaunchedEffect(visible) { FadeToDim(scale, visible, spec)() }
    return scale.asState()
}
