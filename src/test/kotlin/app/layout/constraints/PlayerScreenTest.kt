/*
 * Each test starts the playback service, queues three 60 s WAV items without playing them, and
 * shows ProfileScreen.Content over a new PlayerViewModel. A remembered nav controller is supplied
 * to the screen. With the main clock held, the helpers step one frame per poll until a text or
 * content description appears, and they tap controls by description. Assertions read the service's
 * player and sleep time directly, so each control is judged by its effect on playback. The video
 * tests find the surface by walking the activity's view tree for a PlayerView.
 */
package app.layout.constraints

import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.DefaultTrackNameProvider
import androidx.media3.ui.PlayerView
import androidx.navigation.compose.rememberNavController
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.banner.LocalHostController
import app.playback.MediaItemFactory
import app.player.PlayerViewModel
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.Playback
import com.garrilia.media.core.playback.TestMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The player screen (ProfileScreen.Content over MainActivity's PlayerViewModel) acting on the playback service. */
@RunWith(AndroidJUnit4::class)
class PlayerScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Assigned in setUp. Tests read player state and sleepTime from it.
     */
    private lateinit var service: Playback

    @Before
    fun setUp() {
        // The seek bar's wave moves on every frame, so the clock is stepped by hand.
        rule.mainClock.autoAdvance = false
        service = TestMedia.startService().get()
        val remote = rule.activity.remote
        val items = listOf("a", "b", "c").map { MediaItemFactory.create(TestMedia.wav("$it.wav", 60_000), "Song $it", "Artist $it", it) }
        // Queued, not played: Robolectric's audio track plays a file out at once.
        TestMedia.onMain { remote.addItems(items.toTypedArray()) }
        // Ready but not playing: the queue is loaded and held before playback starts.
        TestMedia.idleUntil { service.player.playbackState == Player.STATE_READY && !service.player.playWhenReady }
        open()
        shows("Song a")
    }

    /** Shows the player screen over a new model, as its route does. */
    private fun open() = rule.runOnUiThread {
        // A new model on every call, so reopening builds the screen afresh over the same running
        // service.
        val model = PlayerViewModel(rule.activity)
        rule.activity.setContent {
            MaterialTheme { CompositionLocalProvider(LocalHostController provides rememberNavController()) { ProfileScreen.Content(model) } }
        }
    }

    @After
    fun tearDown() = TestMedia.stopServices()

    /** Waits until a node with [text] or that content description is shown. */
    private fun shows(text: String) = try {
        TestMedia.idleUntil {
            rule.mainClock.advanceTimeByFrame()
            rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() ||
                rule.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: IllegalStateException) {
        throw AssertionError("\"$text\" not shown in:\n" + rule.onRoot().printToString(), e)
    }

    private fun tap(description: String) {
        shows(description)
        // Waits first, so the tap never comes before the control is composed.
        rule.onNodeWithContentDescription(description).performClick()
    }

    @Test
    fun playPauseAndNextActOnThePlayer() {
        rule.onNodeWithText("Artist a").assertExists()
        // The queue repeats, so that it does not play out (at once, on this host) before the pause.
        TestMedia.onMain { service.player.repeatMode = Player.REPEAT_MODE_ALL }
        tap("Play")
        TestMedia.idleUntil { service.player.playWhenReady }
        tap("Pause")
        TestMedia.idleUntil { !service.player.playWhenReady }
        // from is wherever the player stands. With repeat all, Next wraps from the last item: (2 +
        // 1) % 3 = 0.
        val from = service.player.currentMediaItemIndex
        tap("Next")
        TestMedia.idleUntil { service.player.currentMediaItemIndex == (from + 1) % 3 }
        // The screen has to follow the new item and show its title.
        shows(service.player.currentMediaItem!!.mediaMetadata.title.toString())
        tap("Previous")
        TestMedia.idleUntil { service.player.currentMediaItemIndex == from }
    }

    @Test
    fun seekShuffleAndRepeatCycle() {
        // The seek bar takes a fraction: 0.5 of a 60 s item seeks to about 30 s, checked within ±1
        // s.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        TestMedia.idleUntil { service.player.currentPosition in 29_000..31_000 }

        // Repeat cycles off, one, all and back to off. Each tap uses the label of the mode
        // currently shown.
        tap("Shuffle")
        TestMedia.idleUntil { service.player.shuffleModeEnabled }
        tap("Repeat off")
        TestMedia.idleUntil { service.player.repeatMode == Player.REPEAT_MODE_ONE }
        tap("Repeat one")
        TestMedia.idleUntil { service.player.repeatMode == Player.REPEAT_MODE_ALL }
        tap("Repeat all")
        TestMedia.idleUntil { service.player.repeatMode == Player.REPEAT_MODE_OFF }
    }

    @Test
    fun speedFromTheDialogAndSleepTimerSetAndCancelled() {
        tap("Playback speed")
        // The dialog's slider (0.2x to 3x); its presets scroll, which waits on the clock this test steps by hand.
        val speed = SemanticsMatcher("the speed slider") { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range?.endInclusive == 3f }
        TestMedia.idleUntil { rule.mainClock.advanceTimeByFrame(); rule.onAllNodes(speed).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(speed).performSemanticsAction(SemanticsActions.SetProgress) { it(3f) }
        // One frame lets the new value compose before Apply is clicked.
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("Apply").performClick()
        TestMedia.idleUntil { service.player.playbackParameters.speed == 3f }

        tap("Sleep timer")
        shows("Start")
        // sleepTime is an absolute time in ms. Taking before just ahead of the tap lets the check
        // allow 10 minutes plus up to 10 s of slack.
        val before = System.currentTimeMillis()
        rule.onNodeWithText("Start").performClick()
        TestMedia.idleUntil { service.sleepTime != -1L }
        // The dialog's first choice: 10 minutes from now.
        assertTrue(service.sleepTime - before in 10 * 60_000L..10 * 60_000L + 10_000L)
        tap("Cancel sleep timer")
        // -1 means no sleep timer is set.
        TestMedia.idleUntil { service.sleepTime == -1L }
        assertEquals(-1L, service.sleepTime)
    }

    @Test
    fun theQueuePanelShowsNowPlayingAndUpNext() {
        tap("Playing queue")
        shows("Now playing")
        shows("Up next")
        rule.onNodeWithText("Song c").assertExists()
    }

    @Test
    fun anAudioTrackChosenFromTheMenuOverridesTheSelection() {
        // Waits for an audio track group, then names its first format with
        // DefaultTrackNameProvider to get the label the menu is expected to show.
        TestMedia.idleUntil { service.player.currentTracks.groups.any { it.type == C.TRACK_TYPE_AUDIO } }
        val group = service.player.currentTracks.groups.first { it.type == C.TRACK_TYPE_AUDIO }
        val name = DefaultTrackNameProvider(rule.activity.resources).getTrackName(group.getTrackFormat(0))
        tap("Audio track")
        shows("Auto")
        shows(name)
        rule.onNodeWithText(name).performClick()
        // Picking the track has to add an audio override to the track selection parameters.
        TestMedia.idleUntil { service.player.trackSelectionParameters.overrides.values.any { it.type == C.TRACK_TYPE_AUDIO } }
    }

    /** The video surface under [view], if one is shown. */
    private fun surface(view: View = rule.activity.window.decorView): PlayerView? =
        view as? PlayerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { surface(it) }

    @Test
    fun aVideoShowsOnTheSurfaceBehindTheConsole() {
        val remote = rule.activity.remote
        // No surface while only audio is playing.
        assertNull(surface(rule.activity.window.decorView))
        TestMedia.onMain { remote.enqueue(MediaItemFactory.create(TestMedia.video("v.mkv"), "Clip", "Artist v", "v")) }
        TestMedia.idleUntil { service.player.currentTracks.containsType(C.TRACK_TYPE_VIDEO) }
        shows("Clip")
        TestMedia.idleUntil { rule.mainClock.advanceTimeByFrame(); surface(rule.activity.window.decorView) != null }
        // The surface must play from the very controller the activity's remote holds.
        assertSame(remote.controller, surface(rule.activity.window.decorView)!!.player)
    }

    @Test
    fun aVideoCurrentBeforeTheScreenOpensShowsItsSurface() {
        val remote = rule.activity.remote
        // The screen is left; the video becomes the current item while it is closed, and a new screen opens over it.
        rule.runOnUiThread { rule.activity.setContent {} }
        TestMedia.onMain { remote.enqueue(MediaItemFactory.create(TestMedia.video("v.mkv"), "Clip", "Artist v", "v")) }
        TestMedia.idleUntil { remote.controller!!.currentTracks.containsType(C.TRACK_TYPE_VIDEO) }
        // No surface exists while no screen is shown.
        assertNull(surface())
        open()
        // The reopened screen has to pick up the video that was already current.
        TestMedia.idleUntil { rule.mainClock.advanceTimeByFrame(); surface() != null }
    }
}
