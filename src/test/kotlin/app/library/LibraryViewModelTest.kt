/*
 * Builds the all-tracks LibraryViewModel over four inserted tracks and checks its grouped data,
 * its search and adding a selection to a playlist. The setup makes the model after the rows exist,
 * and each test sets an order through filter. It then polls the main looper through await until
 * data holds the expected map of section key to titles. Messages are read from the activity's
 * snackbar, which the tests dismiss before expecting the next one.
 */
package app.library

import android.content.ContentValues
import com.garrilia.media.core.playback.TestMedia
import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.media.Audio
import app.media.Playlist
import app.model.TrackKey
import app.ui.menu.AlbumOrder
import app.ui.menu.TitleOrder
import com.garrilia.media.Audiofy
import com.garrilia.media.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mediastore.MediaStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import prefs.set
import settings.Settings

/** The all-tracks list model as the app builds it over the repository, on rows in the MediaStore stand-in. */
@RunWith(AndroidJUnit4::class)
class LibraryViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Audiofy>()
    private lateinit var activity: MainActivity
    private lateinit var model: LibraryViewModel

    private fun track(title: String, album: String, path: String) = ContentValues().apply {
        put("title", title); put("album", album); put("artist", "Ann"); put("_data", path)
        put("duration", 180_000); put("mime_type", "audio/mpeg")
    }

    @Before
    fun library() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val resolver = activity.repository.contentResolver
        resolver.insert(uri, track("Blue", "Colours", "/music/pop/blue.mp3"))
        resolver.insert(uri, track("Red", "Colours", "/music/pop/red.mp3"))
        resolver.insert(uri, track("Green", "Leaves", "/music/rock/green.mp3"))
        // Grey lies in /music/rock/live, a sub-folder of rock, so excluding rock keeps Grey.
        resolver.insert(uri, track("Grey", "Leaves", "/music/rock/live/grey.mp3"))
        model = LibraryViewModel(SavedStateHandle(), activity.repository, activity.snackbar, activity.remote, activity.preferences)
    }

    @After
    fun close() {
        // The model's scope is cancelled before the services stop and the realm closes, so no
        // query outlives them.
        model.viewModelScope.cancel()
        TestMedia.stopServices()
        app.realm.close()
        ShadowLooper.idleMainLooper()
    }

    /** Runs the main looper until [done] holds (the model works on the main thread and on IO). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Gives up after 10 seconds with a failed check.
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * data's value is cast to keys of TrackKey and lists of Audio, and each key is read through
     * its value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun titles(): Map<String, List<String>> =
        (model.data.value as Map<TrackKey, List<Audio>>).map { (k, v) -> k.value to v.map { it.name } }.toMap()

    private fun message(): String? = activity.snackbar.current?.message?.toString()

    @Test
    fun tracksAreSortedGroupedAndLeaveOutExcludedFolders() {
        // AlbumOrder in ascending order makes one section per album, named after it.
        model.filter(AlbumOrder.instance, true)
        await { titles() == mapOf("Colours" to listOf("Blue", "Red"), "Leaves" to listOf("Green", "Grey")) }
        // meta's cardinality counts all four tracks.
        assertEquals(4, model.meta?.cardinality)

        model.filter(TitleOrder, false)
        // TitleOrder descending orders the sections R, G, B and the titles within them too, so
        // Grey comes before Green.
        await { titles() == mapOf("R" to listOf("Red"), "G" to listOf("Grey", "Green"), "B" to listOf("Blue")) }

        // Excluding a folder takes its tracks (not its sub-folders') off the list at once.
        activity.preferences[Settings.EXCLUDED_FOLDERS] = setOf("/music/rock")
        // Only Green goes; Grey stays, because its folder lies below rock rather than in it.
        await { titles() == mapOf("R" to listOf("Red"), "G" to listOf("Grey"), "B" to listOf("Blue")) }

        model.search("re")
        // re matches Red and Grey and drops Blue, and Green is already excluded.
        await { titles() == mapOf("R" to listOf("Red"), "G" to listOf("Grey")) }
    }

    @Test
    fun aGroupedListReversedShowsAtOnce() {
        // One track a section, so the reversed sections hold what they held.
        activity.preferences[Settings.EXCLUDED_FOLDERS] = setOf("/music/rock")
        model.filter(TitleOrder, true)
        // Comparing as a list checks the order of the sections, not only their contents.
        await { titles().toList() == listOf("B" to listOf("Blue"), "G" to listOf("Grey"), "R" to listOf("Red")) }
        // Given only ascending, filter keeps TitleOrder, so the same three sections come back
        // reversed.
        model.filter(ascending = false)
        await { titles().keys.toList() == listOf("R", "G", "B") }
    }

    @Test
    fun selectedTracksAreAddedToAPlaylistInOrder() {
        val playlists = activity.repository.playlists
        // insert returns the new playlist's id, checked later against the members.
        val id = runBlocking { playlists.insert(Playlist("Mix")) }
        model.filter(TitleOrder, true)
        await { titles().values.flatten().size == 4 }
        val byName = (model.data.value.values.flatten() as List<Audio>).associateBy { it.name }
        // Ids are passed as strings, with Red selected before Blue.
        model.select(byName.getValue("Red").id.toString())
        model.select(byName.getValue("Blue").id.toString())

        val scope = CoroutineScope(Dispatchers.Unconfined)
        // addItemsToPlaylist suspends, so it runs on an unconfined scope while await drives the
        // looper.
        scope.launch { addItemsToPlaylist(model, "Mix") }
        await { message() != null }
        assertEquals("Added 2 items to Mix", message())
        activity.snackbar.current!!.dismiss()
        val members = runBlocking { playlists.getMembers("Mix") }
        // The members follow the order of selection, Red 0 and then Blue 1, although Blue comes
        // first by title.
        assertEquals(listOf("Red" to 0, "Blue" to 1), members.sortedBy { it.order }.map { it.title to it.order })
        assertEquals(id, members.first().playlistID)
        // A successful add clears the selection, which is why the next call finds nothing
        // selected.
        assertTrue(model.selected.isEmpty())

        // Nothing selected, then a playlist that is not there: each says so and adds nothing.
        scope.launch { addItemsToPlaylist(model, "Mix") }
        await { message() == "No item selected." }
        activity.snackbar.current!!.dismiss()
        model.select(byName.getValue("Green").id.toString())
        scope.launch { addItemsToPlaylist(model, "Gone") }
        await { message() == "It seems the playlist doesn't exist." }
        activity.snackbar.current!!.dismiss()
        // Neither failed call added anything, so Mix still holds its two members.
        assertEquals(2, runBlocking { playlists.getMembers("Mix") }.size)
        // Runs what the last dismissal posted before the teardown.
        ShadowLooper.idleMainLooper()
    }
}
