package app.playback

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

/** Builds the [MediaItem]s that the app sends to the playback service. */
object MediaItemFactory {

    /**
     * A playable item of [uri]. The uri also goes into the request metadata: a controller sends items to the
     * session without their uri, and the service takes it from there.
     */
    fun create(
        uri: Uri,
        title: CharSequence,
        subtitle: CharSequence,
        mediaId: String = uri.toString(),
        artworkUri: Uri? = null
    ): MediaItem = MediaItem.Builder()
        .setMediaId(mediaId)
        .setUri(uri)
        .setRequestMetadata(MediaItem.RequestMetadata.Builder().setMediaUri(uri).build())
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(title)
                .setArtist(subtitle)
                .setSubtitle(subtitle)
                .setArtworkUri(artworkUri)
                .setIsBrowsable(false)
                .setIsPlayable(true)
                .build()
        )
        .build()
}
