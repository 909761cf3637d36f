/*
 * Tests the library home's model, whose items row holds recently played tracks, newest first, and
 * whose content row holds the newest library tracks. setUp registers the media provider and builds
 * the model over the activity's repository, remote and snackbar, and recent() seeds the history
 * playlist with short WAV files. Rows are read by collecting the model's flows on the main thread
 * until a non-null value that fits the test appears. A tap on a history item plays it alone and
 * moves it to the head of the row.
 */
package app.player

import android.content.ContentValues
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.media.Member
import app.media.Playlist
import com.garrilia.media.Audiofy
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.core.playback.TestMedia
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import mediastore.MediaStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The library home's view model over the playlist database, the MediaStore stand-in and the playback service. */
@RunWith(AndroidJUnit4::class)
class CartViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Audiofy>()
    private lateinit var activity: MainActivity
    private lateinit var model: CartViewModel

    /**
     * date_modified decides the newest-tracks row; the title also names the file under /music.
     */
    private fun track(title: String, modified: Long) = ContentValues().apply {
        put("title", title); put("album", "Album"); put("artist", "Ann"); put("_data", "/music/$title.mp3")
        put("date_modified", modified); put("duration", 1_000); put("mime_type", "audio/mpeg")
    }

    @Before
    fun setUp() {
        // Registers the provider for the "media" authority that the repository's content resolver
        // queries.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        model = CartViewModel(activity.repository, activity.remote, activity.snackbar)
    }

    @After
    fun tearDown() {
        TestMedia.stopServices()
        app.realm.close()
    }

    private fun recent(vararg titles: String) = TestMedia.onMain {
        val playlists = activity.repository.playlists
        // The history playlist is stored under Playback.RECENT_ID; a higher order is a later play,
        // so titles are given oldest first.
        val id = playlists.insert(Playlist(Playback.RECENT_ID))
        titles.forEachIndexed { order, title ->
            val uri = TestMedia.wav("$title.wav", 200).toString()
            playlists.insert(Member(id, title, order, uri, title, "Ann", null))
        }
    }

    @Test
    fun rowsShowRecentlyPlayedNewestFirstAndTheNewestTracks() {
        val resolver = activity.repository.contentResolver
        // Tracks are modified at times 0 to RECENT_LIMIT + 1, so the two oldest fall outside the
        // row.
        repeat(CartViewModel.RECENT_LIMIT + 2) {
            resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track("t$it", it.toLong()))
        }
        recent("old", "new")

        // filterNotNull skips the null before loading, and first waits for a non-empty list.
        val history = TestMedia.onMain { model.items.filterNotNull().first { it.isNotEmpty() } }
        assertEquals(listOf("new", "old"), history.map { it.title })

        val added = TestMedia.onMain { model.content.filterNotNull().first() }
        assertEquals(CartViewModel.RECENT_LIMIT, added.size)
        // With RECENT_LIMIT of 20 the tracks are t0 to t21, so the row starts with the two largest
        // times, t21 and t20.
        assertEquals(listOf("t21", "t20"), added.take(2).map { it.name })

        // A track added later joins the row at its head.
        resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track("fresh", 100))
        // fresh has date_modified 100, above every earlier track, so it heads the row while the
        // row stays at RECENT_LIMIT.
        val updated = TestMedia.onMain { model.content.first { it?.firstOrNull()?.name == "fresh" } }
        assertEquals(CartViewModel.RECENT_LIMIT, updated!!.size)
    }

    @Test
    fun emptyLibraryGivesEmptyRows() {
        // With no tracks and no history, both rows load as empty lists rather than staying null.
        assertEquals(emptyList<Member>(), TestMedia.onMain { model.items.filterNotNull().first() })
        assertEquals(0, TestMedia.onMain { model.content.filterNotNull().first() }.size)
    }

    @Test
    fun aTappedHistoryItemPlaysAndBecomesTheNewest() {
        val service = TestMedia.startService().get()
        recent("a", "b")
        val history = TestMedia.onMain { model.items.filterNotNull().first { it.size == 2 } }

        // history is newest first, so last() is a, the older track.
        model.onClick(history.last())
        TestMedia.idleUntil { service.player.currentMediaItem?.mediaId == "a" }
        // The tapped item plays alone, a queue of one.
        assertEquals(1, service.player.mediaItemCount)
        // Once played, a moves ahead of b in history.
        val after = TestMedia.onMain { model.items.filterNotNull().first { it.firstOrNull()?.id == "a" } }
        assertEquals(listOf("a", "b"), after.map { it.id })
    }
}
