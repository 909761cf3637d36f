/*
 * Draws the parts of the queue list: a section header from a string resource and a tappable track
 * row. @file:JvmName gives the generated class the name QueueItems for Java callers. A row shows
 * the title, falling back to the media id, and the artist, falling back to an empty line. Each is
 * cut to one line with an ellipsis, and the row is tinted while playing.
 */
@file:JvmName("QueueItems")

package app.queue

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import app.player.Resolver
import app.ui.components.ListTile
import kotlinx.coroutines.launch

/** A header of the queue list ("now playing", "up next"): the string [id] in the primary colour. */
@Composable
fun ListHeader(@StringRes id: Int) = Text(
    stringResource(id), Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 8.dp),
    color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall,
)

/**
 * A row of the queue list: [item]'s title and artist, on the secondary container colour while it [isPlaying]; a tap
 * makes it the current item of [resolver]'s remote. [context] is not read.
 */
@Composable
fun TrackItem(item: MediaItem, isPlaying: Boolean, resolver: Resolver, @Suppress("UNUSED_PARAMETER") context: Context) = ListTile(
    headline = { Text(item.mediaMetadata.title?.toString() ?: item.mediaId, maxLines = 1, overflow = TextOverflow.Ellipsis) },
    modifier = Modifier.fillMaxWidth().clickable {
        // Items without a request URI ignore taps.
        val uri = item.requestMetadata.mediaUri ?: return@clickable
        // Launched in the resolver's viewModelScope rather than the composition's, so leaving the
        // screen does not cancel the fetch.
        resolver.viewModelScope.launch { resolver.remote.fetchFromUri(uri) }
    },
    color = if (isPlaying) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent,
    subtitle = { Text(item.mediaMetadata.artist?.toString() ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis) },
)
