/*
 * Builds the mini-player bar. MiniPlayerBar keeps the current item, the playing flag and the
 * progress as state keyed on the controller. It starts PlayerEventsLauncher to fill that state,
 * then draws the row from MediaItemRow inside a rounded surface. Content lays out that row. The
 * shapes, the event list, the float setter and the clickable helper are shared with the row's
 * code. The bar draws nothing while no item is known or while the console route is on top.
 */
@file:JvmName("MiniPlayer")

package app.layout.constraints

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.player.PlaybackController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garrilia.player.R

// The mini-player: the parts the first commit's MediaItemRow (lowered Java) calls as MiniPlayer.*, and the bar the
// scaffold shows over MainActivity's remote (hidden on the player screen).

/** The mini-player's shape. */
@JvmField
val shape: Shape = RoundedCornerShape(16.dp)

/** The shape of the artwork in the mini-player's row. */
@JvmField
val artworkShape: Shape = RoundedCornerShape(12.dp)

/** The player events after which the mini-player reads the player again (PlayerEventCollector). */
@JvmField
val observedPlayerEvents = intArrayOf(Player.EVENT_MEDIA_ITEM_TRANSITION, Player.EVENT_IS_PLAYING_CHANGED)

/** Sets the float value (the first commit's lowered callers name the setter h). */
fun MutableFloatState.h(value: Float) {
    // Writing floatValue notifies everything reading the state, so the progress bar recomposes.
    floatValue = value
}

/** [modifier] that calls [onClick] on a tap, with the ripple of [interactionSource]. */
fun clickable(modifier: Modifier, interactionSource: MutableInteractionSource, onClick: () -> Unit): Modifier =
    modifier.clickable(interactionSource, null, onClick = onClick)

/**
 * The row of [item]: its artwork (84 dp, through the app's image loader; the default art while there is none), the
 * playback indicator, its title and artist, a play/pause button acting on [remote], and the [progress] (a fraction of
 * its length) below.
 */
@Composable
fun Content(item: MediaItem, progress: Float, isPlaying: Boolean, remote: PlaybackController, modifier: Modifier) {
    // The column is full width so that the progress bar under the row spans the whole bar.
    Column(modifier.fillMaxWidth()) {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            // This can be null. Coil then shows the fallback painter instead of loading anything.
            val artworkUri = item.mediaMetadata.artworkUri
            val context = LocalContext.current
            // One painter serves as placeholder, error and fallback, so loading, a failed load and
            // a missing URI all look the same.
            val painter = painterResource(R.drawable.default_art)
            // The request is remembered per artwork URI, so recompositions reuse it until the
            // artwork changes.
            AsyncImage(
                remember(artworkUri) { ImageRequest.Builder(context).data(artworkUri).build() }, null,
                Modifier.size(84.dp).clip(artworkShape), placeholder = painter, error = painter, fallback = painter,
                contentScale = ContentScale.Crop,
            )
            // The composition loads asynchronously and is null until ready; LottieAnimation
            // accepts null.
            val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.playback_indicator)).value
            // isPlaying holds the endless loop still while playback is paused and resumes it
            // afterwards.
            LottieAnimation(composition, Modifier.size(24.dp), isPlaying = isPlaying, iterations = LottieConstants.IterateForever)
            // weight(1f) gives the texts all the width left over, pushing the button to the end of
            // the row.
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                // A missing title shows as empty; a single line keeps the row's height fixed.
                Text(item.mediaMetadata.title?.toString() ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(
                    item.mediaMetadata.artist?.toString() ?: "", style = MaterialTheme.typography.bodySmall,
                    maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
            }
            // Asks for the opposite of the shown state; the icon changes only once a new isPlaying
            // arrives.
            IconButton({ remote.setPlaying(!isPlaying) }) {
                Icon(if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (isPlaying) "Pause" else "Play")
            }
        }
        // A NaN or infinite progress shows as 0. 1.3 is clamped to 1 and -0.2 to 0. The lambda is
        // read when the bar is drawn.
        LinearProgressIndicator({ if (progress.isFinite()) progress.coerceIn(0f, 1f) else 0f }, Modifier.fillMaxWidth())
    }
}

/**
 * The mini-player bar: the item [remote] plays, kept in step with the player (the first commit's PlayerEventsLauncher),
 * drawn by its MediaItemRow; a tap opens the player screen through [navigator]. Nothing shows while nothing is queued.
 */
@Composable
fun MiniPlayerBar(remote: PlaybackController, navigator: NavController, modifier: Modifier = Modifier) {
    // The three states are keyed on remote, so a new controller starts from empty state instead of
    // the old item.
    val item = remember(remote) { mutableStateOf<MediaItem?>(null) }
    val playing = remember(remote) { mutableStateOf(false) }
    val progress = remember(remote) { mutableFloatStateOf(0f) }
    // Restarts for a new remote; the launcher writes the three states, and those writes recompose
    // this bar.
    LaunchedEffect(remote) { PlayerEventsLauncher(remote, item, playing, progress).invoke(this) }
    // Hidden while the player screen itself shows.
    if (item.value == null || navigator.currentBackStackEntryAsState().value?.destination?.route == ProfileScreen.ROUTE) return
    // The row object gets the state holders themselves, so it reads fresh values without being
    // rebuilt.
    val row = remember(remote, navigator) { MediaItemRow(remote, item, progress, playing, navigator) }
    // The 8 dp padding sits outside the surface, leaving a margin around the rounded bar.
    Surface(modifier.fillMaxWidth().padding(8.dp), shape = shape, tonalElevation = 3.dp) {
        // The remembered row is held as a plain object and is called as a composable lambda.
        @Suppress("UNCHECKED_CAST")
        (row as @Composable () -> Unit)()
    }
}
