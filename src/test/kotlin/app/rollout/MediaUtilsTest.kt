/*
 * Exercises MediaUtils' queries and the activity's repository against four tracks inserted into
 * the MediaStore through MediaStoreProvider. The titles, albums, artists, genres, paths and
 * modification times are chosen so that sorting, substring search, paging and grouping into
 * albums, artists, genres and folders each give a distinct, checkable order. A fresh provider and
 * activity are set up before every test. After each test, the services the activity started are
 * stopped and then the database is closed.
 */
package app.rollout

import android.content.ContentValues
import com.garrilia.media.core.playback.TestMedia
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garrilia.media.Audiofy
import com.garrilia.media.MainActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import mediastore.MediaStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The device's media library read through MediaUtils and the repository (rows in the MediaStore stand-in). */
@RunWith(AndroidJUnit4::class)
class MediaUtilsTest {
    /**
     * The application, whose database is closed after each test.
     */
    private val app = ApplicationProvider.getApplicationContext<Audiofy>()
    private lateinit var activity: MainActivity
    /**
     * A getter, because activity is only set in library().
     */
    private val resolver get() = activity.repository.contentResolver

    /**
     * Builds one MediaStore row with the columns the queries read; every track gets the same
     * duration and MIME type.
     */
    private fun track(title: String, album: String, artist: String, path: String, year: Int, genre: String, modified: Long) =
        ContentValues().apply {
            put("title", title); put("album", album); put("artist", artist); put("_data", path)
            put("year", year); put("genre", genre); put("date_modified", modified)
            put("duration", 180_000); put("mime_type", "audio/mpeg")
        }

    @Before
    fun library() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Taken through setup to a resumed activity, so that its repository exists.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // date_modified gives a newest-first order of Grey, Blue, Green, Red, which matches
        // neither the title order nor the insertion order.
        resolver.insert(uri, track("Blue", "Colours", "Ann", "/music/pop/blue.mp3", 2001, "Pop", 30))
        resolver.insert(uri, track("Red", "Colours", "Ann", "/music/pop/red.mp3", 2003, "Pop", 10))
        resolver.insert(uri, track("Green", "Leaves", "Bob", "/music/rock/green.mp3", 1999, "Rock", 20))
        // Grey lies in a subfolder of Green's folder, which separates a folder's direct tracks
        // from nested ones.
        resolver.insert(uri, track("Grey", "Leaves", "Bob", "/music/rock/live/grey.mp3", 1999, "Rock", 40))
    }

    @After
    fun close() {
        // The service the scaffold's mini-player binds restores its queue from the database first.
        TestMedia.stopServices()
        // Closed only after the services stop, since they read it while restoring.
        app.realm.close()
    }

    @Test
    fun tracksAreReadSortedFilteredAndPaged() = runBlocking {
        // The arguments are a search text or null for all, the sort column, and ascending.
        val all = MediaUtils.searchSongs(resolver, null, "title", true)
        assertEquals(listOf("Blue", "Green", "Grey", "Red"), all.map { it.name })
        // The substring gre matches Green and Grey, and descending order puts Grey first.
        assertEquals(listOf("Grey", "Green"), MediaUtils.searchSongs(resolver, "gre", "title", false).map { it.name })
        // Paging over the title order: offset 2 skips Blue and Green, and a limit of 5 past the
        // end returns the remaining two.
        assertEquals(listOf("Grey", "Red"), MediaUtils.searchSongs(resolver, null, "title", true, offset = 2, limit = 5).map { it.name })

        // Red sorts last by title.
        val red = all.last()
        assertEquals(red, MediaUtils.querySongById(resolver, red.id))
        assertEquals(red, MediaUtils.querySongByPath(resolver, "/music/pop/red.mp3"))
        // An unknown id gives null.
        assertNull(MediaUtils.querySongById(resolver, 999))
        assertEquals("content://media/external/audio/media/${red.id}", MediaUtils.songUri(red).toString())
        assertEquals("content://media/external/audio/albumart/${red.albumId}", MediaUtils.albumArtUri(red).toString())

        // The newest album ids first, as the recently-added row reads them.
        val cursor = MediaUtils.queryCursor(resolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf("album_id"), null, null, "date_modified", false, 0, 2)!!
        val ids = cursor.use { c -> List(c.count) { c.moveToPosition(it); c.getLong(0) } }
        // all is in title order, so Grey is all[2] and Blue is all[0].
        assertEquals(listOf(all[2].albumId, all[0].albumId), ids)
    }

    @Test
    fun albumsArtistsAndGenresAreMadeOfTheTracks() = runBlocking {
        val albums = MediaUtils.queryAlbums(resolver, null, "album", true)
        assertEquals(listOf("Colours", "Leaves"), albums.map { it.title })
        // Each album counts two tracks; Colours spans 2001 to 2003, from Blue and Red.
        assertEquals(listOf(2, 2), albums.map { it.cardinality })
        assertEquals(2001 to 2003, albums[0].firstYear to albums[0].lastYear)
        assertEquals(listOf("Leaves"), MediaUtils.queryAlbums(resolver, "lea", "album", true).map { it.title })

        val artists = MediaUtils.queryArtists(resolver, null, "artist", false)
        assertEquals(listOf("Bob", "Ann"), artists.map { it.name })
        // Bob has two tracks on one album.
        assertEquals(2 to 1, artists[0].tracks to artists[0].albums)

        assertEquals(listOf("Pop", "Rock"), MediaUtils.queryGenres(resolver, null, "name", true).map { it.name })
        // Only the Pop tracks, in descending title order. A genre with no tracks gives an empty
        // list.
        assertEquals(listOf("Red", "Blue"), MediaUtils.queryGenreSongs(resolver, "Pop", null, "title", false).map { it.name })
        assertEquals(emptyList<Any>(), MediaUtils.queryGenreSongs(resolver, "Jazz", null, "title", false))
        assertEquals(listOf("Blue"), MediaUtils.querySongsByAlbum(resolver, "Colours", "bl", "title", true).map { it.name })
        assertEquals(listOf("Green", "Grey"), MediaUtils.querySongsByArtist(resolver, "Bob", null, "title", true).map { it.name })
    }

    @Test
    fun foldersAreTheTracksParents() = runBlocking {
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        assertEquals(listOf("/music/pop", "/music/rock", "/music/rock/live"), MediaUtils.queryMediaPaths(resolver, uri, true))
        // Only tracks directly in the folder: Grey, in /music/rock/live, is left out.
        assertEquals(listOf("Green"), MediaUtils.querySongsInPath(resolver, "/music/rock", null, "title", true).map { it.name })
        // The repository's folder flow gives the same distinct, sorted parent folders.
        assertEquals(listOf("/music/pop", "/music/rock", "/music/rock/live"), activity.repository.query(uri).first())
    }

    @Test
    fun repositorySeesTheLibraryChange() = runBlocking {
        val repository = activity.repository
        val uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI
        // Waits for two emissions from the artists Uri and fails after five seconds.
        val changes = async { withTimeout(5_000) { repository.observe(uri).take(2).toList() } }
        // Lets the collector start before the delete, so the change is not missed.
        yield()
        val id = MediaUtils.searchSongs(resolver, "Blue", "title", true).single().id
        assertEquals(true, repository.exists(id))
        // Deleting by the song's content Uri removes exactly one row.
        assertEquals(1, MediaUtils.deleteMediaFiles(resolver, MediaUtils.songUri(MediaUtils.querySongById(resolver, id)!!)))
        assertEquals(2, changes.await().size)
        assertEquals(false, repository.exists(id))
        // Colours remains, now holding Red alone.
        assertEquals(listOf("Colours", "Leaves"), MediaUtils.queryAlbums(resolver, null, "album", true).map { it.title })
        assertEquals(1, MediaUtils.queryAlbums(resolver, null, "album", true)[0].cardinality)
    }
}
