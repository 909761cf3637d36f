/*
 * Runs the artists and local-folders list models over three tracks inserted through the activity's
 * repository resolver, and checks the sectioned data each model publishes. Each test builds a
 * model and stores it in the shared field. It starts a collector on an unconfined scope so the
 * data flow stays subscribed, then polls through await until the expected map of header to names
 * appears. The teardown cancels whichever model the test stored, before the services stop and the
 * realm closes.
 */
package app.library

import android.content.ContentValues
import com.garrilia.media.core.playback.TestMedia
import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.media.Artist
import app.model.MetaTitle
import app.ui.menu.GroupModeAlphabetical
import app.ui.menu.SelectionModel
import com.garrilia.media.Audiofy
import com.garrilia.media.MainActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mediastore.MediaStoreProvider
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import prefs.set
import settings.Settings

/** The artists and folders list models as the app builds them, on rows in the MediaStore stand-in. */
@RunWith(AndroidJUnit4::class)
class ArtistsAndFoldersTest {
    private val app = ApplicationProvider.getApplicationContext<Audiofy>()
    private lateinit var activity: MainActivity
    /**
     * Null until a test builds a model; close cancels its scope only if it is set, and await's
     * timeout message prints its current data.
     */
    private var model: SelectionModel? = null

    /**
     * Every row shares album A, a three-minute duration and an MP3 type, so only the title, artist
     * and path tell tracks apart; the folders model lists each path's parent directory.
     */
    private fun track(title: String, artist: String, path: String) = ContentValues().apply {
        put("title", title); put("album", "A"); put("artist", artist); put("_data", path)
        put("duration", 180_000); put("mime_type", "audio/mpeg")
    }

    @Before
    fun library() {
        // The provider is registered under the media authority before the activity is built, so
        // the repository's resolver reaches it when the rows go in.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val resolver = activity.repository.contentResolver
        // Two tracks under /music/pop and one under /music/rock give two folders; the artists Ann,
        // Bob and Amy give two first letters, A and B.
        resolver.insert(uri, track("Blue", "Ann", "/music/pop/blue.mp3"))
        resolver.insert(uri, track("Red", "Bob", "/music/pop/red.mp3"))
        resolver.insert(uri, track("Green", "Amy", "/music/rock/green.mp3"))
    }

    @After
    fun close() {
        // The model's scope is cancelled first, so no query of it is still running when the
        // services stop and the realm closes.
        model?.viewModelScope?.cancel()
        TestMedia.stopServices()
        app.realm.close()
        // Draining the main looper runs whatever the cancellation and closing posted to it.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Polls done every 10 ms and idles the main looper between tries so that posted work runs;
     * after 10 seconds the check fails, naming the model's data.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: ${model?.data?.value}" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** The sections of the model's data: header text to the items' names. */
    private fun sections(name: (Any?) -> String) =
        model!!.data.value.map { (k, v) -> (k as MetaTitle).value to v.map(name) }.toMap()

    @Test
    fun artistsAreListedGroupedByLetterAndSearched() {
        val artists = ArtistsViewModel(SavedStateHandle(), activity.repository, activity.snackbar, activity.remote)
        model = artists
        val name = { a: Any? -> (a as Artist).name }
        // The collector keeps the data flow active so the model fills data.value; the test cancels
        // it at its end.
        val started = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined)
        started.launch { artists.data.collect {} }
        // Before any grouping is chosen, every artist sits under one empty header, sorted Amy,
        // Ann, Bob.
        await { sections(name) == mapOf("" to listOf("Amy", "Ann", "Bob")) }
        artists.filter(GroupModeAlphabetical, false)
        // Alphabetical grouping with ascending false reverses both the sections and the names
        // inside them: B before A, and Ann before Amy.
        await { sections(name) == mapOf("B" to listOf("Bob"), "A" to listOf("Ann", "Amy")) }
        artists.search("b")
        await { sections(name) == mapOf("B" to listOf("Bob")) }
        started.cancel()
    }

    @Test
    fun anExcludedFolderIsGoneFromTheFolders() {
        val folders = LocalFoldersViewModel(SavedStateHandle(), activity.repository, activity.snackbar, activity.preferences)
        model = folders
        val path = { p: Any? -> p as String }
        val started = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined)
        started.launch { folders.data.collect {} }
        // Each folder is headed by the first letter of its last path part: pop under P, rock under
        // R.
        await { sections(path) == mapOf("P" to listOf("/music/pop"), "R" to listOf("/music/rock")) }
        // Writing the preference is the only step; the model drops the folder without being called
        // again.
        activity.preferences[Settings.EXCLUDED_FOLDERS] = setOf("/music/rock")
        await { sections(path) == mapOf("P" to listOf("/music/pop")) }
        started.cancel()
    }

    @Test
    fun excludingAFolderAsksFirstThenDropsItFromTheList() {
        val folders = LocalFoldersViewModel(SavedStateHandle(), activity.repository, activity.snackbar, activity.preferences)
        model = folders
        val path = { p: Any? -> p as String }
        val started = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined)
        started.launch { folders.data.collect {} }
        await { sections(path).size == 2 }
        // The text of the snackbar's current message, or null when none is shown.
        fun message() = activity.snackbar.current?.message?.toString()

        // The prompt dismissed: nothing is excluded.
        started.launch { folders.blockFolderCoroutine("/music/pop") }
        await { message() == "Exclude the folder pop from the library?" }
        activity.snackbar.current!!.dismiss()
        await { message() == null }

        started.launch { folders.blockFolderCoroutine("/music/rock") }
        await { message() == "Exclude the folder rock from the library?" }
        // Running the action confirms the exclusion, and a second message then reports it.
        activity.snackbar.current!!.action()
        await { message() == "rock is excluded from the library." }
        activity.snackbar.current!!.dismiss()
        await { sections(path) == mapOf("P" to listOf("/music/pop")) }
        // The setting is stored under excluded_folders as a string set of full paths, and the
        // dismissed prompt for pop added nothing to it.
        org.junit.Assert.assertEquals(setOf("/music/rock"), activity.preferences.getStringSet("excluded_folders", null))
        started.cancel()
    }
}
