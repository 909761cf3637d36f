/*
 * Exercises the playlist-track model against a running playback service and a created activity.
 * setUp seeds a playlist named Mix with three short WAV tracks, builds the model keyed by that
 * name, and waits until its data shows all three. Each test then drives play, selection, deletion,
 * play-next or search, and reads the outcome from the service player's queue, the model's state or
 * the snackbar message. The uris map links each track name to its file URI, because selection and
 * focus are set by URI rather than by name.
 */
package app.playback2

import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.media.Member
import app.media.Playlist
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.core.playback.TestMedia
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** A playlist's tracks, through the model over MainActivity's repository and remote and the playback service. */
@RunWith(AndroidJUnit4::class)
class HomeViewModelTest {
    private lateinit var service: Playback
    private lateinit var activity: MainActivity
    private lateinit var model: HomeViewModel
    /**
     * Filled in setUp; toggleMember and focused take these URIs, not the track names.
     */
    private val uris = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        // The queue assertions read service.player directly, so the service is kept for every
        // test.
        service = TestMedia.startService().get()
        // Created, not shown: the mini-player's indicator animates while the tracks play, and Robolectric moves its
        // clock on with every frame, which would time the message out before it is read.
        activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // Inserts run on the main thread through onMain; the index becomes each member's order, 0
        // to 2, which is the order the model shows them in.
        TestMedia.onMain {
            val playlists = activity.repository.playlists
            val id = playlists.insert(Playlist("Mix"))
            listOf("a", "b", "c").forEachIndexed { order, name ->
                val uri = TestMedia.wav("$name.wav", 3000).toString()
                uris[name] = uri
                playlists.insert(Member(id, name, order, uri, name, "artist", null))
            }
        }
        // The "_key" entry names the playlist the model opens, and it matches the playlist
        // inserted above.
        model = HomeViewModel(SavedStateHandle(mapOf("_key" to "Mix")), activity.repository, activity.snackbar, activity.remote)
        // Every test starts with the three tracks already loaded, so its own assertions don't race
        // the first query.
        TestMedia.idleUntil { shown() == listOf("a", "b", "c") }
    }

    @After
    fun tearDown() = TestMedia.stopServices()

    /**
     * Flattens every group into one list of member titles, in the order the model holds them.
     */
    private fun shown() = model.data.value.values.flatten().map { (it as Member).title }

    /**
     * Reads the player's queue as media ids; the expected ids here equal the names given to
     * Member, so they read a, b, c.
     */
    private fun queue() = List(service.player.mediaItemCount) { service.player.getMediaItemAt(it).mediaId }

    /** Waits for a message, returns its text and dismisses it. */
    private fun message(): String {
        TestMedia.idleUntil { activity.snackbar.current != null }
        val current = activity.snackbar.current!!
        // Dismissing and idling the main looper clears the bar, so the next call waits for a new
        // message instead of reading this one again.
        current.dismiss()
        ShadowLooper.idleMainLooper()
        return current.message.toString()
    }

    @Test
    fun playsTheTracksInOrderOrShuffled() {
        // play is suspending, so it is launched on MainScope; the message shows that the call has
        // run.
        MainScope().launch { model.play(shuffle = false) }
        assertEquals("Playing tracks enjoy.", message())
        assertEquals(listOf("a", "b", "c"), queue())

        MainScope().launch { model.play(shuffle = true) }
        assertEquals("Playing tracks enjoy.", message())
        // Shuffle is a player mode: the queue keeps list order a, b, c and only the play order
        // changes.
        assertTrue(service.player.shuffleModeEnabled)
        assertEquals(listOf("a", "b", "c"), queue())
        // Drains pending main-thread work before tearDown stops the services.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun playsTheSelectionInTheOrderItWasSelected() {
        // Selecting c before a gives the queue c, a: the selection's order, not the playlist's.
        model.toggleMember(uris.getValue("c"))
        model.toggleMember(uris.getValue("a"))
        MainScope().launch { model.play(shuffle = false) }
        assertEquals("Playing tracks enjoy.", message())
        assertEquals(listOf("c", "a"), queue())
        // Playing a selection clears it.
        assertEquals(emptyList<String>(), model.selected.toList())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun removesATrackAndPlaysOneNext() {
        // delete acts on the focused member, b here.
        model.focused = uris.getValue("b")
        TestMedia.onMain { model.delete() }
        TestMedia.idleUntil { shown() == listOf("a", "c") }
        // Removing a track keeps the playlist and its name.
        assertEquals("Mix", model.playlistName)

        model.toggleMember(uris.getValue("c"))
        MainScope().launch { model.play(shuffle = false) }
        assertEquals("Playing tracks enjoy.", message())
        // playNext puts the focused track after the current one, so the queue of c alone becomes
        // c, a.
        model.focused = uris.getValue("a")
        TestMedia.onMain { model.playNext() }
        assertEquals(listOf("c", "a"), queue())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun searchesTheTracksAndCountsThem() {
        // The upper-case "B" still matches the title "b", and meta's cardinality counts only the
        // match.
        model.search("B")
        TestMedia.idleUntil { shown() == listOf("b") }
        assertEquals(1, model.meta?.cardinality)
        ShadowLooper.idleMainLooper()
    }
}
