/*
 * Tests the playlists screen model's search, selection, rename, delete, grouping and sort over the
 * activity's repository. Playlists are inserted on the main thread, and the model's data, a map
 * from GroupKey to items, is read back as each section's value with its playlist names. Rename and
 * delete act on the current selection, and their outcome shows as a snackbar message that
 * message() reads and dismisses. The last test also checks that the app's own favourite playlist
 * stays out of the list, while the favourite and history screens still get their display names.
 */
package app.playback2

import android.content.ContentUris
import android.content.ContentValues
import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.library.LibraryViewModel
import app.media.Playlist
import app.ui.menu.GroupModeAlphabetical
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.core.playback.TestMedia
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import mediastore.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** The playlists screen's model over the app's own repository and message queue. */
@RunWith(AndroidJUnit4::class)
class PlaylistViewModelTest {
    private lateinit var activity: MainActivity
    private lateinit var model: PlaylistViewModel

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With an empty handle the model shows every playlist in one section whose key value is
        // the empty string.
        model = PlaylistViewModel(SavedStateHandle(), activity.repository, activity.snackbar, activity.remote)
    }

    /**
     * The model's data follows the repository asynchronously, hence the idleUntil waits after each
     * insert.
     */
    private fun create(vararg names: String) = TestMedia.onMain {
        names.forEach { activity.repository.playlists.insert(Playlist(it)) }
    }

    /** The shown sections: each key's value with the names of its playlists. */
    private fun shown() = model.data.value.entries.associate { (key, items) ->
        (key as GroupKey).value to items.map { (it as Playlist).name }
    }

    /** Waits for a message, returns its text and dismisses it. */
    private fun message(): String {
        TestMedia.idleUntil { activity.snackbar.current != null }
        val current = activity.snackbar.current!!
        // Dismissing and idling clears the bar, so the next call waits for the next message.
        current.dismiss()
        ShadowLooper.idleMainLooper()
        return current.message.toString()
    }

    @Test
    fun createsFindsRenamesAndDeletesAPlaylist() {
        create("Road trip", "Workout")
        // Without grouping, all playlists sit under the key "" and are sorted by name.
        TestMedia.idleUntil { shown() == mapOf("" to listOf("Road trip", "Workout")) }

        // The lower-case "road" matches "Road trip".
        model.search("road")
        TestMedia.idleUntil { shown() == mapOf("" to listOf("Road trip")) }
        val road = model.data.value.values.single().single()
        // keyOf turns the playlist into the key that select takes; rename acts on this selection.
        model.select(model.keyOf(road))

        // rename is suspending and reports through the snackbar; a success also clears the
        // selection.
        MainScope().launch { model.rename("Long drive") }
        assertEquals("The name of the playlist has been update to Long drive", message())
        assertEquals(emptyList<String>(), model.selected.toList())
        // Clearing the search brings back every playlist, with the renamed one sorted as Long
        // drive.
        model.search("")
        TestMedia.idleUntil { shown() == mapOf("" to listOf("Long drive", "Workout")) }

        // road is the object read before the rename, yet its key still selects the renamed
        // playlist, so the key holds across a rename.
        model.select(model.keyOf(road))
        TestMedia.onMain { model.deletePlaylist() }
        TestMedia.idleUntil { shown() == mapOf("" to listOf("Workout")) }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun refusesANameThatIsTakenOrInvalid() {
        create("Road trip", "Workout")
        TestMedia.idleUntil { shown().values.flatten().size == 2 }
        // Selects the first shown playlist, Road trip.
        model.select(model.keyOf(model.data.value.values.single().first()))

        // A taken name and a blank name are refused, each with its own message.
        MainScope().launch { model.rename("Workout") }
        assertEquals("The playlist with name Workout already exists.", message())
        MainScope().launch { model.rename("  ") }
        assertEquals("The provided name is an invalid", message())
        // Nothing was renamed and the selection stays.
        TestMedia.idleUntil { true }
        assertEquals(mapOf("" to listOf("Road trip", "Workout")), shown())
        assertEquals(1, model.selected.size)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun groupsByFirstLetterAndReversesTheOrder() {
        create("apples", "Avocado", "bananas")
        TestMedia.idleUntil { shown().values.flatten().size == 3 }
        // Alphabetical and descending: sections by upper-cased first letter, B before A, and names
        // reversed inside each while case is ignored, so Avocado comes before apples.
        model.filter(GroupModeAlphabetical, ascending = false)
        TestMedia.idleUntil { shown().size == 2 }
        assertEquals(mapOf("B" to listOf("bananas"), "A" to listOf("Avocado", "apples")), shown())
        assertEquals(listOf("B", "A"), shown().keys.toList())

        // One playlist a section: turned back, the sections hold what they held, and show at once.
        model.search("s")
        TestMedia.idleUntil { shown().values.flatten() == listOf("bananas", "apples") }
        // Only ascending is passed, so the alphabetical grouping stays and the two sections swap
        // back to A, B.
        model.filter(ascending = true)
        TestMedia.idleUntil { shown().keys.toList() == listOf("A", "B") }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun listsTheUsersPlaylistsByNameLeavingOutTheAppsOwn() {
        // Registers the provider for the "media" authority, so the library model can insert and
        // read a track.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        val track = activity.repository.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("title", "Blue"); put("album", "Colours"); put("artist", "Ann"); put("_data", "/music/blue.mp3"); put("mime_type", "audio/mpeg")
        })!!
        val library = LibraryViewModel(SavedStateHandle(), activity.repository, activity.snackbar, activity.remote, activity.preferences)
        library.focused = ContentUris.parseId(track).toString()
        // Liking the track adds it to the playlist under Playback.FAVOURITE_ID; the wait makes
        // sure that app-owned playlist exists before the list is read.
        library.toggleLike()
        TestMedia.idleUntil { TestMedia.onMain { activity.repository.playlists.getMembers(Playback.FAVOURITE_ID) }.isNotEmpty() }
        create("Workout", "chill", "Road trip", "Cardio")

        // The favourite playlist is absent, and the names are ordered ignoring case: Cardio,
        // chill, Road trip, Workout.
        TestMedia.idleUntil { shown() == mapOf("" to listOf("Cardio", "chill", "Road trip", "Workout")) }
        model.filter(GroupModeAlphabetical, ascending = true)
        TestMedia.idleUntil { shown().size == 3 }
        // Cardio and chill share the C section.
        assertEquals(mapOf("C" to listOf("Cardio", "chill"), "R" to listOf("Road trip"), "W" to listOf("Workout")), shown())
        assertEquals(listOf("C", "R", "W"), shown().keys.toList())
        // Their own screens, opened from the library home, carry the home's names.
        val favourite = HomeViewModel(SavedStateHandle(mapOf("_key" to Playback.FAVOURITE_ID)), activity.repository, activity.snackbar, activity.remote)
        val history = HomeViewModel(SavedStateHandle(mapOf("_key" to Playback.RECENT_ID)), activity.repository, activity.snackbar, activity.remote)
        // meta's title is a state whose value gives display names for these playlists rather than
        // their ids.
        assertEquals(listOf("Favourite", "History"), listOf(favourite, history).map { it.meta?.title?.value })
        ShadowLooper.idleMainLooper()
    }
}
