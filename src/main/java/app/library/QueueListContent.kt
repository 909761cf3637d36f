/*
 * Turns the queue held in data into rows of a lazy list: one track row per item, a "now playing"
 * header above the item whose request URI matches current, and an "up next" header below it when
 * the remote reports more items to follow. The rows come from data.value as it stands whenever the
 * lambda is invoked.
 */
package app.library

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.media3.common.MediaItem
import app.player.Resolver
import app.queue.ListHeader
import app.queue.TrackItem
import com.garrilia.player.R

/**
 * Invoked as the content lambda of a lazy list; resolver and context are handed on unchanged to
 * every track row.
 */
internal class QueueListContent(
    private val data: MutableState<List<MediaItem>?>,
    private val current: MediaItem?,
    private val resolver: Resolver,
    private val context: Context
) : (LazyListScope) -> Unit {

    /**
     * A null list emits no rows, so the list stays empty until data arrives.
     */
    override fun invoke(scope: LazyListScope) {
        val items = data.value
        if (items != null) {
            for (item in items) {
                // Tracks are matched by media URI, so two entries sharing a URI would both count
                // as playing.
                val isPlaying = item.requestMetadata.mediaUri == current?.requestMetadata?.mediaUri
                if (isPlaying)
                    // Fixed keys mean only one playing entry may appear per list; a second would
                    // repeat the key.
                    scope.item(key = "now_playing_key", contentType = "header") {
                        ListHeader(R.string.now_playing)
                    }
                // The URI doubles as the lazy-list key, so it must be non-null and unique per
                // entry.
                scope.item(key = item.requestMetadata.mediaUri!!, contentType = "list_track") {
                    TrackItem(item, isPlaying, resolver, context)
                }
                // Only show the "up next" header when something follows the current item.
                if (isPlaying && resolver.remote.nextItemCount > 0)
                    scope.item(key = "up_next_key", contentType = "header") {
                        ListHeader(R.string.up_next)
                    }
            }
        }
    }
}
