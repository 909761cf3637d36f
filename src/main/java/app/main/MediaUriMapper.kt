/*
 * A Coil fetcher factory that decides for each URI whether ArtworkFetcher handles it. When
 * ALBUM_ART_ONLY is on, only MediaStore album URIs pass; null lets Coil try other fetchers.
 */
package app.main

import android.net.Uri
import artwork.ArtworkFetcher
import coil.ImageLoader
import coil.fetch.Fetcher
import coil.request.Options
import com.garrilia.media.Audiofy
import prefs.value
import settings.Settings

class MediaUriMapper(
    private val audiofy: Audiofy
): Fetcher.Factory<Uri> {

    override fun create(
        data: Uri,
        options: Options,
        imageLoader: ImageLoader
    ): Fetcher? {
        val uri = data
        val isMediaStoreAlbumUri = uri.authority == "media" &&
                uri.pathSegments.size.let { size -> size >= 3 && uri.pathSegments[size - 3] == "audio" && uri.pathSegments[size - 2] == "albums" }
        val preferences = audiofy.preferences
        val resolveEmbedded: Boolean = preferences.value(Settings.ALBUM_ART_ONLY)
        if (resolveEmbedded && !isMediaStoreAlbumUri) {
            return null
        }
        return ArtworkFetcher(data, options)
    }
}
