package app.layout.constraints

import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.playback.MediaItemFactory
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.TestMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The mini-player over MainActivity's remote: it shows what the playback service plays and opens the player screen. */
@RunWith(AndroidJUnit4::class)
class MiniPlayerTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = TestMedia.stopServices()

    private fun shows(text: String) = TestMedia.idleUntil { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun showsThePlayingTitleAndOpensThePlayerOnTap() {
        val service: Playback = TestMedia.startService().get()
        val remote = rule.activity.remote
        lateinit var navigator: NavHostController
        rule.runOnUiThread {
            rule.activity.setContent {
                MaterialTheme {
                    navigator = rememberNavController()
                    NavHost(navigator, "home") {
                        composable("home") { MiniPlayerBar(remote, navigator) }
                        composable(ProfileScreen.ROUTE) { Text("console") }
                    }
                }
            }
        }
        val items = listOf("a", "b").map { MediaItemFactory.create(TestMedia.wav("$it.wav", 60_000), "Song $it", "Artist $it", it) }
        // Queued, not played: Robolectric's audio track plays a file out at once.
        TestMedia.onMain { remote.addItems(items.toTypedArray()) }
        TestMedia.idleUntil { service.player.playbackState == Player.STATE_READY }
        shows("Song a")
        rule.onNodeWithText("Artist a").assertExists()

        rule.onNodeWithText("Song a").performClick()
        shows("console")
        assertEquals(ProfileScreen.ROUTE, navigator.currentDestination?.route)
    }
}
