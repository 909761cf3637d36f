/*
 * Renders the two playlist screens inside a NavHost on MainActivity through a compose rule and
 * drives them by touch. show() starts on the playlists route and can open a playlist's screen
 * through HomeViewModel.route; each composable builds its view model with viewModel, so the
 * saved-state handle comes from its navigation entry. Tests seed the repository on the main
 * thread, then call show, wait for text to appear, click, and check the repository, the snackbar
 * or the playback service.
 */
package app.playback2

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core.LocalNavController
import app.navigation.buildRoute
import app.ui.menu.GroupModeNone
import app.ui.menu.ViewTypeList
import app.media.Member
import app.media.Playlist
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.TestMedia
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The playlists screen and a playlist's screen on the app's activity, in a navigation host with their two
 * routes, their view models made over the activity's repository, messages and remote.
 */
@RunWith(AndroidJUnit4::class)
class PlaylistScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = TestMedia.stopServices()

    private fun show() {
        val a = rule.activity
        // setContent has to run on the UI thread; it replaces the activity's content with this
        // navigation host.
        rule.runOnUiThread {
            a.setContent {
                val nav = rememberNavController()
                // Screens reach the NavController through LocalNavController, so it is provided
                // around the whole host.
                CompositionLocalProvider(LocalNavController provides nav) {
                    // The start route is the one built by buildRoute from the values passed here;
                    // a tap on a playlist leads on to HomeViewModel.route.
                    NavHost(nav, startDestination = buildRoute("_local_playlists", "@null", "@null", GroupModeNone, true, ViewTypeList)) {
                        composable(PlaylistViewModel.route) {
                            // The model is created inside the entry, so createSavedStateHandle
                            // carries that entry's route arguments.
                            SettingsScreen.Content(viewModel { PlaylistViewModel(createSavedStateHandle(), a.repository, a.snackbar, a.remote) })
                        }
                        composable(HomeViewModel.route) {
                            PlaylistScreen.PlaylistContent(viewModel { HomeViewModel(createSavedStateHandle(), a.repository, a.snackbar, a.remote) })
                        }
                    }
                }
            }
        }
    }

    /**
     * Waits up to 10 s; fetchSemanticsNodes counts matches without failing when there are none
     * yet.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Confirms [name] in the open name dialog; then it shows, and the playlists are [names] with it. */
    private fun answer(name: String, vararg names: String) {
        // The name dialog has a single text field, the only node with a set-text action.
        rule.onNode(hasSetTextAction()).performTextReplacement(name)
        rule.onNodeWithText("Confirm").performClick()
        waitForText(name)
        // The repository must hold exactly the given playlists plus the new name; sorting both
        // sides ignores the order the flow gives.
        assertEquals(
            (names.toList() + name).sorted(),
            TestMedia.onMain { rule.activity.repository.playlistsFlow.first() }.map { it.name }.sorted()
        )
    }

    @Test
    fun listsThePlaylistsCreatesOneThroughItsDialogAndRenamesItThroughTheSelectionBar() {
        val a = rule.activity
        TestMedia.onMain { listOf("Road trip", "Workout").forEach { a.repository.playlists.insert(Playlist(it)) } }
        show()
        waitForText("Workout")
        rule.onNodeWithText("Road trip").assertExists()

        // The list's own action (create) is the button beside the screen's title.
        rule.onNode(hasClickAction() and hasAnySibling(hasText("Playlists"))).performClick()
        // Chill joins Road trip and Workout.
        answer("Chill", "Road trip", "Workout")

        // A long press selects it; the bar beside "1 selected" holds close, Delete, then Edit.
        rule.onNodeWithText("Chill").performTouchInput { longClick() }
        // Index 2 is the third clickable sibling, Edit; it reopens the name dialog, so answer
        // checks that Chill became Calm beside the other two.
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("1 selected")))[2].performClick()
        answer("Calm", "Road trip", "Workout")
    }

    @Test
    fun refusesToCreateAPlaylistUnderATakenName() {
        val a = rule.activity
        TestMedia.onMain { a.repository.playlists.insert(Playlist("Workout")) }
        show()
        waitForText("Workout")
        rule.onNode(hasClickAction() and hasAnySibling(hasText("Playlists"))).performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Workout")
        rule.onNodeWithText("Confirm").performClick()
        // A taken name is refused with a message, and the repository still holds only the one
        // playlist.
        TestMedia.idleUntil { a.snackbar.current != null }
        assertEquals("The playlist with name Workout already exists.", a.snackbar.current!!.message.toString())
        assertEquals(listOf("Workout"), TestMedia.onMain { a.repository.playlistsFlow.first() }.map { it.name })
    }

    @Test
    fun opensAPlaylistListsItsTracksAndPlaysTheOneTapped() {
        val service = TestMedia.startService().get()
        val a = rule.activity
        TestMedia.onMain {
            val playlists = a.repository.playlists
            playlists.insert(Playlist("Other"))
            // This name holds a slash and must still open on its own screen below, while Other
            // stays only in the list.
            val id = playlists.insert(Playlist("Mix / live"))
            listOf("a", "b", "c").forEachIndexed { order, name ->
                val uri = TestMedia.wav("$name.wav", 3000).toString()
                // Titles and artists differ from the member names, so the screen's text can be
                // told apart from the media ids.
                playlists.insert(Member(id, name, order, uri, "Song $name", "Artist $name", null))
            }
        }
        show()
        waitForText("Mix / live")
        // Tapping the playlist navigates to its screen, which lists each track's title and artist.
        rule.onNodeWithText("Mix / live").performClick()
        waitForText("Song c")
        rule.onNodeWithText("Song a").assertExists()
        rule.onNodeWithText("Artist b").assertExists()

        // A tap on one track plays it, and the current item's id is that member's name, b.
        rule.onNodeWithText("Song b").performClick()
        TestMedia.idleUntil { service.player.isPlaying }
        assertEquals("b", service.player.currentMediaItem?.mediaId)
    }
}
