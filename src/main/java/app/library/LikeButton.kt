/*
 * Draws a row's trailing controls: an animated heart that sends TOGGLE_LIKE and a button that
 * opens the actions menu with the given actions. The heart is always enabled, while the menu
 * button follows isEnabled. Both report through the same onAction callback.
 */
package app.library

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.menu.ActionsMenu
import app.ui.menu.ItemState
import app.ui.menu.TOGGLE_LIKE
import app.ui.util.LottieAnimation
import com.garrilia.player.R

@Composable
internal fun LikeButton(isLiked: Boolean, actions: List<ItemState>, isEnabled: Boolean, onAction: (ItemState) -> Unit) {
    // The two buttons are shifted so that they overlap the tile's edge.
    Box(modifier = Modifier.offset(x = (-16).dp)) {
        IconButton(
            onClick = { onAction(TOGGLE_LIKE) },
            modifier = Modifier,
            enabled = true,
            interactionSource = remember { MutableInteractionSource() }
        ) {
            // The like flag is passed inverted as atEnd, so an unliked track sets atEnd to true.
            LottieAnimation(
                id = R.raw.lt_twitter_heart_filled_unfilled,
                atEnd = !isLiked,
                scale = 3.5f,
                progressRange = 0.13f..0.95f,
                duration = 800,
                easing = FastOutSlowInEasing
            )
        }
        // The menu's open flag is kept per row and remembered across recompositions. A click only
        // sets it to true, and ActionsMenu receives this same state together with the callback.
        val expanded = remember { mutableStateOf(false) }
        IconButton(
            onClick = { expanded.value = true },
            modifier = Modifier.offset(x = 33.dp),
            enabled = isEnabled
        ) {
            ActionsMenu(onAction, expanded, actions)
        }
    }
}
