package app.playback2

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.media.Member
import app.media.Playlist
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.core.playback.TestMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A playlist's screen over MainActivity's repository and remote and the playback service: its tracks listed, one played. */
@RunWith(AndroidJUnit4::class)
class PlaylistTracksScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = TestMedia.stopServices()

    @Test
    fun listsTheTracksAndPlaysTheOneTapped() {
        val service: Playback = TestMedia.startService().get()
        val activity = rule.activity
        TestMedia.onMain {
            val playlists = activity.repository.playlists
            val id = playlists.insert(Playlist("Mix"))
            listOf("a", "b", "c").forEachIndexed { order, name ->
                val uri = TestMedia.wav("$name.wav", 3000).toString()
                playlists.insert(Member(id, name, order, uri, "Song $name", "Artist $name", null))
            }
        }
        val model = HomeViewModel(SavedStateHandle(mapOf("_key" to "Mix")), activity.repository, activity.snackbar, activity.remote)
        rule.runOnUiThread { activity.setContent { PlaylistScreen.PlaylistContent(model) } }
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Song c")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Song a").assertExists()
        rule.onNodeWithText("Artist b").assertExists()

        rule.onNodeWithText("Song b").performClick()
        TestMedia.idleUntil { service.player.isPlaying }
        assertEquals("b", service.player.currentMediaItem?.mediaId)
    }
}
