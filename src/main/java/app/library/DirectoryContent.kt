/*
 * Draws one track row of the directory list and wires up its gestures. A tap plays the track, but
 * once any track is selected a tap goes to select instead; a long press always goes to select. The
 * heart and the per-row menu report through onItemAction, which first marks this track as focused,
 * so a later PROPERTIES opens the dialog on this row only.
 */
package app.library

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.media.Audio
import app.ui.components.Artwork
import app.ui.components.ListTile
import app.ui.menu.ItemState
import app.ui.menu.PROPERTIES
import app.ui.theme.ContentPadding

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun DirectoryContent(
    viewModel: AudiosViewModel,
    confirm: MutableState<ItemState?>,
    selected: List<String>,
    favourites: State<List<String>>,
    onAction: (ItemState) -> Unit,
    audio: Audio
) {
    // Each flag compares the id's text form, because the selection and favourites lists hold ids
    // as strings.
    val checkedState = remember { derivedStateOf { selected.contains("${audio.id}") } }
    val likedState = remember { derivedStateOf { favourites.value.contains("${audio.id}") } }
    val focused = viewModel.focused == "${audio.id}"
    // The properties dialog belongs to the item the last action was invoked on.
    Properties(
        expanded = confirm.value == PROPERTIES && focused,
        path = audio.path,
        onDismissListener = { confirm.value = null }
    )
    val isLiked = likedState.value
    val isChecked = checkedState.value
    // While anything is selected, the row's menu button is disabled, so per-row actions cannot mix
    // with a selection.
    val empty = selected.isEmpty()
    val modifier = Modifier
        .animateContentSize()
        .combinedClickable(
            onLongClick = { viewModel.select("${audio.id}") },
            onClick = {
                if (selected.isNotEmpty()) viewModel.select("${audio.id}") else viewModel.play(audio)
            }
        )
        .padding(horizontal = ContentPadding.normal)
    val onItemAction: (ItemState) -> Unit = {
        viewModel.focused = "${audio.id}"
        onAction(it)
    }
    // Checked rows get the content colour at 16 percent alpha as a tint; unchecked rows stay
    // transparent.
    ListTile(
        headline = { Text(text = audio.name, maxLines = 2) },
        modifier = modifier,
        color = if (isChecked) LocalContentColor.current.copy(alpha = 0.16f) else Color.Transparent,
        overline = { Text(text = audio.artist, maxLines = 1) },
        subtitle = { Text(text = audio.album, maxLines = 1) },
        leading = { Artwork(data = audio.albumUri) },
        trailing = { LikeButton(isLiked, viewModel.actions, empty, onItemAction) }
    )
}
