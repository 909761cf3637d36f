/*
 * Finds the single MediaUriMapper among the application image loader's fetcher factories and calls
 * it directly with a track uri and an album uri. A returned ArtworkFetcher means the mapper
 * handles the uri. A null result means it declines, leaving the uri to coil's other fetchers.
 */
package app.main

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import artwork.ArtworkFetcher
import coil.imageLoader
import coil.request.Options
import com.garrilia.media.Audiofy
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import prefs.set
import settings.Settings

/** The app's image loader: artwork goes through MediaUriMapper, which leaves tracks to coil when only album art is wanted. */
@RunWith(AndroidJUnit4::class)
class ImageLoaderTest {
    @Test
    fun artworkGoesThroughTheMapperAndAlbumArtOnlyLeavesTracksToCoil() {
        val app = ApplicationProvider.getApplicationContext<Audiofy>()
        val loader = app.imageLoader
        val mapper = loader.components.fetcherFactories.map { it.first }.filterIsInstance<MediaUriMapper>().single()
        val track = Uri.parse("content://media/external/audio/media/5")
        val album = Uri.parse("content://media/external/audio/albums/5")
        assertTrue(mapper.create(track, Options(app), loader) is ArtworkFetcher)

        app.preferences[Settings.ALBUM_ART_ONLY] = true
        // With ALBUM_ART_ONLY on, the track uri is declined, while the album uri still gets an
        // ArtworkFetcher.
        assertNull(mapper.create(track, Options(app), loader))
        assertTrue(mapper.create(album, Options(app), loader) is ArtworkFetcher)
    }
}
