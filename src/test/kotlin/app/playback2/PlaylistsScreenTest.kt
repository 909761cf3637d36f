package app.playback2

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.banner.LocalNavController.LocalNavHostController
import app.media.Playlist
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.TestMedia
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The playlists screen over the app's repository: it lists the playlists and makes one through its dialog. */
@RunWith(AndroidJUnit4::class)
class PlaylistsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun listsThePlaylistsAndCreatesOneThroughItsDialog() {
        val activity = rule.activity
        TestMedia.onMain { listOf("Road trip", "Workout").forEach { activity.repository.playlists.insert(Playlist(it)) } }
        val model = PlaylistViewModel(SavedStateHandle(), activity.repository, activity.snackbar, activity.remote)
        // The screen reads the navigation host as the app's content provides it.
        rule.runOnUiThread {
            activity.setContent { CompositionLocalProvider(LocalNavHostController provides activity) { SettingsScreen.Content(model) } }
        }
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Workout")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Road trip").assertExists()

        // The list's own action (create) is the button beside the screen's title.
        rule.onNode(hasClickAction() and hasAnySibling(hasText("Playlists"))).performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Chill")
        rule.onNodeWithText("Confirm").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Chill")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(
            listOf("Chill", "Road trip", "Workout"),
            TestMedia.onMain { activity.repository.playlistsFlow.first() }.map { it.name }.sorted()
        )
    }
}
