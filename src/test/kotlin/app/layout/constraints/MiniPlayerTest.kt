/*
 * Starts the playback service and queues generated WAV items through the activity's remote. It
 * waits until the player is ready, then looks at the composed UI. Inside TestMedia.idleUntil, the
 * held main clock is stepped one frame per poll, so screens that animate continuously still
 * settle. The first test goes through the permission prompt and opens the player screen from the
 * mini-player. The second checks that the item's artwork was loaded through the app's Coil image
 * loader.
 */
package app.layout.constraints

import android.app.Application
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.permissions.PermissionRequest
import app.playback.MediaItemFactory
import coil.imageLoader
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.TestMedia
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** From the start, the mini-player shows what the playback service plays and opens the player screen. */
@RunWith(AndroidJUnit4::class)
class MiniPlayerTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = TestMedia.stopServices()

    /**
     * Each poll advances one frame and matches the text either as node text or as a content
     * description, so icon-only buttons count too.
     */
    private fun shows(text: String) = TestMedia.idleUntil {
        rule.mainClock.advanceTimeByFrame()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() ||
            rule.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun showsThePlayingTitleAndOpensThePlayerOnTap() {
        // STORAGE is granted on the shadow application before the Allow button is tapped.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(PermissionRequest.STORAGE)
        rule.onNodeWithText("Allow").performClick()
        // get() blocks until the service future completes.
        val service: Playback = TestMedia.startService().get()
        val remote = rule.activity.remote
        // Two 60 s WAV items, titled Song a and Song b, by Artist a and Artist b.
        val items = listOf("a", "b").map { MediaItemFactory.create(TestMedia.wav("$it.wav", 60_000), "Song $it", "Artist $it", it) }
        // Queued, not played: Robolectric's audio track plays a file out at once.
        TestMedia.onMain { remote.addItems(items.toTypedArray()) }
        // READY means the first item is prepared before the UI is checked.
        TestMedia.idleUntil { service.player.playbackState == Player.STATE_READY }
        // The player screen's seek bar moves on every frame, so the clock is stepped by hand.
        rule.mainClock.autoAdvance = false
        shows("Song a")
        rule.onNodeWithText("Artist a").assertExists()

        rule.onNodeWithText("Song a").performClick()
        // The player screen, with the view model the app makes for it.
        shows("Shuffle")
        shows("Repeat off")
    }

    @Test
    fun showsTheArtworkOfTheItem() {
        val service: Playback = TestMedia.startService().get()
        // An 8 by 8 image with all pixels zero, written as a PNG into the cache directory, serves
        // as artwork.
        val art = File(rule.activity.cacheDir, "art.png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        val item = MediaItemFactory.create(TestMedia.wav("a.wav", 60_000), "Song a", "Artist a", "a", Uri.fromFile(art))
        TestMedia.onMain { rule.activity.remote.addItems(arrayOf(item)) }
        TestMedia.idleUntil { service.player.playbackState == Player.STATE_READY }
        rule.mainClock.autoAdvance = false
        shows("Song a")
        // The row's image has loaded the artwork through the app's image loader (its memory cache keys a file by its path).
        val cache = rule.activity.imageLoader.memoryCache!!
        // Frames are stepped until some memory-cache key starts with the artwork file's path.
        TestMedia.idleUntil { rule.mainClock.advanceTimeByFrame(); cache.keys.any { it.key.startsWith(art.path) } }
    }
}
