/*
 * Reads the members stored under the queue id in the playback's playlists and builds one MediaItem
 * per member through MediaItemFactory, keeping their order. Each title is bolded.
 */
package app.playback

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import androidx.media3.common.MediaItem
import app.media.Member
import com.garrilia.media.core.playback.Playback

/**
 * Maps the persisted [Member]s of [Playback.QUEUE_ID] into [MediaItem]s
 * with bold titles.
 */
internal suspend fun queueMapper(playback: Playback): List<MediaItem> {
	val playlists = playback.playlists
	return playlists.getMembers(Playback.QUEUE_ID)
		.map { member ->
			MediaItemFactory.create(
				uri = Uri.parse(member.uri),
				title = SpannableStringBuilder(member.title).apply {
					// The bold span covers the whole title, from index 0 to the title's length.
					setSpan(StyleSpan(Typeface.BOLD), 0, member.title.length, SPAN_EXCLUSIVE_EXCLUSIVE)
				},
				subtitle = member.subtitle,
				mediaId = member.id,
				artworkUri = member.artwork?.let { Uri.parse(it) },
			)
		}
}
