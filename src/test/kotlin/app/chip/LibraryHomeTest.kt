/*
 * Renders LibraryComposables.PullRefreshList for a new CartViewModel inside a NavHost whose start
 * route is route_library. The nav controller and window size are supplied as composition locals.
 * Before showing the home, tests seed the MediaStore provider and the playlists database, then
 * wait for the rows to fill in. The genres destination is a plain Text, so a chip click is judged
 * by the text it shows and by the back stack's route. After each test, tearDown stops the playback
 * services and closes the app's realm.
 */
package app.chip

import android.content.ContentValues
import android.provider.MediaStore
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.util.packFloats
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.banner.LocalHostController
import app.banner.LocalWindowSizeClass
import app.banner.WindowSize
import app.media.Member
import app.media.Playlist
import app.player.CartViewModel
import com.garrilia.media.Audiofy
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.core.playback.TestMedia
import mediastore.MediaStoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The library home (route `route_library`) over the MediaStore stand-in, the playlist database and a navigation host. */
@RunWith(AndroidJUnit4::class)
class LibraryHomeTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val app = ApplicationProvider.getApplicationContext<Audiofy>()
    private lateinit var nav: NavHostController

    @Before
    fun setUp() {
        // Registers MediaStoreProvider under the media authority, so the repository's content
        // resolver queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
    }

    @After
    fun tearDown() {
        TestMedia.stopServices()
        app.realm.close()
    }

    /** The home as the graph shows it, on a window [width] dp wide, beside the genres list it opens. */
    private fun show(width: Float = 400f) {
        val activity = rule.activity
        // The model is built from the activity's repository, remote and snackbar queue.
        val model = CartViewModel(activity.repository, activity.remote, activity.snackbar)
        rule.runOnUiThread {
            activity.setContent {
                MaterialTheme {
                    // nav is assigned from inside composition so the test can read the back stack
                    // after a click.
                    nav = rememberNavController()
                    CompositionLocalProvider(
                        LocalHostController provides nav,
                        LocalWindowSizeClass provides WindowSize(packFloats(width, 800f)),
                    ) {
                        NavHost(nav, "route_library") {
                            composable("route_library") { LibraryComposables.PullRefreshList(model) }
                            // Only the route pattern has to match what the Genres chip navigates
                            // to; the destination body is a placeholder.
                            composable("_local_genres/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}") { Text("All genres") }
                        }
                    }
                }
            }
        }
    }

    @Test
    fun homeShowsTheDevicesNewestTracksAndWhatWasPlayedAndItsChipsNavigate() {
        val resolver = rule.activity.repository.contentResolver
        // date_modified 2 makes Newest the later file of the two.
        for ((title, modified) in listOf("Older" to 1L, "Newest" to 2L)) {
            resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("title", title); put("album", "Album"); put("artist", "Ann"); put("_data", "/music/$title.mp3")
                put("date_modified", modified); put("duration", 1_000); put("mime_type", "audio/mpeg")
            })
        }
        TestMedia.onMain {
            val playlists = rule.activity.repository.playlists
            // The history row reads the members of the playlist whose id is Playback.RECENT_ID.
            val id = playlists.insert(Playlist(Playback.RECENT_ID))
            playlists.insert(Member(id, "played", 0, "file:///music/played.mp3", "Played song", "Ann", null))
        }
        show()

        // Rows load asynchronously, so both the newest tracks and the history are awaited for up
        // to 10 s.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Newest").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Older").assertExists()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Played song").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Recently added").assertExists()
        rule.onNodeWithText("History").assertExists()
        rule.onNodeWithText("Library").assertExists()

        rule.onNodeWithText("Genres").performClick()
        rule.onNodeWithText("All genres").assertExists()
        val entry = nav.currentBackStackEntry!!
        // The back stack holds the route pattern, not the filled-in arguments.
        assertEquals("_local_genres/{_key}/{_query}/{_group_by}/{_ascending}/{_view_type}", entry.destination.route)
    }

    @Test
    fun anEmptyLibraryShowsTheEmptyPlaceholderInBothRowsAlsoBesideTheSidePaneOfAWideWindow() {
        // A 1000 dp window with nothing inserted. Both rows must end on Empty, and none may be
        // left on Loading.
        show(1000f)
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Empty").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Loading").assertCountEquals(0)
    }
}
