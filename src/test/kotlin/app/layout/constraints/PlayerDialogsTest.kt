/*
 * Composes the sleep timer and playback speed dialog contents directly as the activity's content,
 * then records every callback value in results. Each dialog reports a chosen value only through
 * its confirming button. Closing reports a negative value instead: -2 for the sleep timer and -1.0
 * for speed. The last test instead plays an item through the service and goes from the mini-player
 * to the player screen's equalizer button. It then checks the system panel intent carries the
 * player's audio session.
 */
package app.layout.constraints

import android.app.Application
import android.media.audiofx.AudioEffect
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.playback.MediaItemFactory
import com.garrilia.media.MainActivity
import com.garrilia.media.core.playback.TestMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The player's sleep timer and playback speed dialogs, as the player sheet shows them, and its equalizer entry. */
@RunWith(AndroidJUnit4::class)
class PlayerDialogsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Every reported value, in order. Tests compare whole lists, so an extra call or a missing one
     * fails them.
     */
    private val results = mutableListOf<Any?>()

    @After
    fun tearDown() = TestMedia.stopServices()

    @Suppress("UNCHECKED_CAST")
    private fun show(content: Any) = rule.runOnUiThread {
        rule.activity.setContent { MaterialTheme { (content as @Composable () -> Unit)() } }
    }

    @Test
    fun sleepTimerStartsWithTheChosenMinutes() {
        // 10 to 100 minutes in 7 steps: 8 intervals of 11.25 minutes, so 55 is a step.
        show(SleepTimerContent(2) { value: Long -> results += value })
        rule.onNodeWithText("Sleep timer").assertExists()
        rule.onNodeWithText("10 minutes").assertExists()
        // The slider starts at 10 within 10..100 and has 7 steps. SetProgress(55f) lands on a
        // step, so the label reads 55 minutes.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(10f, 10f..100f, 7)))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(55f) }
        rule.onNodeWithText("55 minutes").assertExists()
        rule.onNodeWithText("Start").performClick()
        // Start reports milliseconds: 55 × 60,000 = 3,300,000.
        assertEquals(listOf<Any?>(55 * 60_000L), results)
    }

    @Test
    fun sleepTimerDismissAndCloseChooseNothing() {
        show(SleepTimerContent(2) { value: Long -> results += value })
        rule.onNodeWithText("Dismiss").performClick()
        rule.onNode(hasContentDescription("Collapse")).performClick()
        // Dismiss and Collapse each report -2 instead of a duration, once per action.
        assertEquals(listOf<Any?>(-2L, -2L), results)
    }

    @Test
    fun speedPresetIsAppliedOnlyByApply() {
        // Starts at speed 1.0, shown as 1.00x with two decimals.
        show(PlaybackSpeedContent({ results += it }, 1.0f))
        rule.onNodeWithText("Playback speed").assertExists()
        rule.onNodeWithText("1.00x").assertExists()
        // The presets scroll, so the 1.5 preset is brought into view before the tap. The tap
        // changes only the shown value, to 1.50x.
        rule.onNodeWithText("1.5").performScrollTo().performClick()
        rule.onNodeWithText("1.50x").assertExists()
        // Nothing is reported before Apply.
        assertEquals(emptyList<Any?>(), results)
        rule.onNodeWithText("Apply").performClick()
        assertEquals(listOf<Any?>(1.5f), results)
    }

    @Test
    fun speedDialogCloseChoosesNothing() {
        show(PlaybackSpeedContent({ results += it }, 1.0f))
        rule.onNode(hasContentDescription("Collapse")).performClick()
        // Collapsing reports -1.0 instead of a speed.
        assertEquals(listOf<Any?>(-1.0f), results)
    }

    @Test
    fun theEqualizerEntryOpensTheSystemPanelWithTheAudioSession() {
        val service = TestMedia.startService().get()
        val item = MediaItemFactory.create(TestMedia.wav("a.wav", 60_000), "Song a", "Artist a", "a")
        TestMedia.onMain { rule.activity.remote.addItems(arrayOf(item)) }
        TestMedia.idleUntil { service.player.playbackState == Player.STATE_READY }
        // The player screen's seek bar moves on every frame, so the clock is stepped by hand.
        rule.mainClock.autoAdvance = false
        // Steps one frame per poll and matches the text either as node text or as a content
        // description.
        fun shows(text: String) = TestMedia.idleUntil {
            rule.mainClock.advanceTimeByFrame()
            rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() ||
                rule.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()
        }
        // From the mini-player to the player screen, then its equalizer entry.
        shows("Song a")
        rule.onNodeWithText("Song a").performClick()
        shows("Equalizer")
        rule.onNodeWithContentDescription("Equalizer").performClick()
        // The panel is started through the application, so the application's shadow holds the
        // intent.
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val intent = app.nextStartedActivity
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, intent.action)
        // The session id has to be set, or matching it in the intent would prove nothing. The
        // intent must carry that session and the app's package name.
        assertNotEquals(C.AUDIO_SESSION_ID_UNSET, service.player.audioSessionId)
        assertEquals(service.player.audioSessionId, intent.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, C.AUDIO_SESSION_ID_UNSET))
        assertEquals(rule.activity.packageName, intent.getStringExtra(AudioEffect.EXTRA_PACKAGE_NAME))
    }
}
