/*
 * These tests drive MainActivity's snackbar queue from coroutines launched in the activity's
 * lifecycle scope. Each result is written into a captured variable, and the test reads it back
 * later. The main clock is paused before every test. Message timeouts and host transitions
 * therefore happen only when a test calls advanceTimeBy, which lets each test check exactly what
 * is on screen and what was returned at each step. The tests cover four things: ending by action,
 * by timeout and by dismissal, and showing only one message at a time in request order.
 */
package app.banner

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.lifecycleScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.main.SnackbarJob
import com.garrilia.media.MainActivity
import com.garrilia.player.R
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** In-app messages through MainActivity's queue and the scaffold's message host. */
@RunWith(AndroidJUnit4::class)
class MessagesTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun holdTheClock() {
        // With autoAdvance off, time moves only through advanceTimeBy. The duration checks below
        // are exact because of this.
        rule.mainClock.autoAdvance = false
    }

    /** Asks the activity's queue for [message] and returns how it ended, null while it shows. */
    private fun request(message: String, action: String?, duration: SnackbarDuration): () -> SnackbarResult? {
        // Written only after requestText returns. It stays null while the message is still in the
        // host or waiting in the queue.
        var result: SnackbarResult? = null
        rule.runOnUiThread {
            rule.activity.lifecycleScope.launch {
                result = rule.activity.snackbar.requestText(message, "Title", action, Icons.Outlined.Info, Color.Red, duration)
            }
        }
        // Lets the launched coroutine start and enqueue the message before the caller begins
        // stepping the clock.
        rule.waitForIdle()
        // Returns a reader instead of the value, because the result only arrives after later clock
        // steps.
        return { result }
    }

    @Test
    fun aJobsMessageShowsAndItsActionRuns() {
        var acted = false
        rule.runOnUiThread {
            rule.activity.lifecycleScope.launch {
                // Runs the job in the launched coroutine's own scope. The trailing lambda is the
                // action callback, and clicking Undo should run it.
                SnackbarJob(rule.activity, "Warning", "Folder blocked", "Undo", Icons.Outlined.Info, Color.Red, SnackbarDuration.Indefinite) { acted = true }
                    .invoke(this)
            }
        }
        // Steps the paused clock so the queued message reaches the host before its title and text
        // are looked up.
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText("Warning").assertExists()
        rule.onNodeWithText("Folder blocked").assertExists()
        rule.onNodeWithText("Undo").performClick()
        rule.mainClock.advanceTimeBy(500)
        assertTrue(acted)
        // The message has to leave the host once its action has run.
        rule.onNodeWithText("Folder blocked").assertDoesNotExist()
    }

    @Test
    fun theActionReportsActionPerformed() {
        val result = request("Deleted 3 items", "Undo", SnackbarDuration.Indefinite)
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText("Undo").performClick()
        rule.mainClock.advanceTimeBy(100)
        // 100 ms after the click the result is already ActionPerformed.
        assertEquals(SnackbarResult.ActionPerformed, result())
    }

    @Test
    fun messagesTimeOutAsTheirDurationSays() {
        // Short is still shown with no result at 3.5 s and is Dismissed by 4.5 s. Long follows the
        // same check between 9.5 s and 10.5 s.
        val short = request("Short one", null, SnackbarDuration.Short)
        rule.mainClock.advanceTimeBy(3500)
        rule.onNodeWithText("Short one").assertExists()
        assertNull(short())
        rule.mainClock.advanceTimeBy(1000)
        assertEquals(SnackbarResult.Dismissed, short())
        // The extra 500 ms lets the host clear. Otherwise the next request would wait in the queue
        // behind this message.
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText("Short one").assertDoesNotExist()

        val long = request("Long one", null, SnackbarDuration.Long)
        rule.mainClock.advanceTimeBy(9500)
        rule.onNodeWithText("Long one").assertExists()
        assertNull(long())
        rule.mainClock.advanceTimeBy(1000)
        assertEquals(SnackbarResult.Dismissed, long())
        rule.mainClock.advanceTimeBy(500)

        val indefinite = request("Stays", null, SnackbarDuration.Indefinite)
        // Indefinite with no action: it is still shown a full minute later and has produced no
        // result.
        rule.mainClock.advanceTimeBy(60_000)
        rule.onNodeWithText("Stays").assertExists()
        assertNull(indefinite())
    }

    @Test
    fun messagesShowOneAtATimeInOrder() {
        // Requested back to back. The second stays queued and unseen until the first has been
        // Dismissed and has left the host.
        val first = request("First", null, SnackbarDuration.Short)
        val second = request("Second", null, SnackbarDuration.Short)
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText("First").assertExists()
        rule.onNodeWithText("Second").assertDoesNotExist()
        rule.mainClock.advanceTimeBy(4000)
        assertEquals(SnackbarResult.Dismissed, first())
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText("First").assertDoesNotExist()
        rule.onNodeWithText("Second").assertExists()
        assertNull(second())
    }

    @Test
    fun dismissingAMessageReportsDismissed() {
        val result = request("Going away", "Undo", SnackbarDuration.Indefinite)
        rule.mainClock.advanceTimeBy(500)
        // Dismisses through the semantics action instead of a swipe. onNode requires that exactly
        // one node defines Dismiss.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss)).performSemanticsAction(SemanticsActions.Dismiss)
        rule.mainClock.advanceTimeBy(500)
        assertEquals(SnackbarResult.Dismissed, result())
        rule.onNodeWithText("Going away").assertDoesNotExist()
    }

    @Test
    fun aMessageFromStringResourcesShowsWithItsAction() {
        var result: SnackbarResult? = null
        rule.runOnUiThread {
            rule.activity.lifecycleScope.launch {
                // Title, message and action are all string resource ids here. R.string.warning is
                // used only as the action label, which shows as Warning.
                result = rule.activity.snackbar.requestWithDefaults(R.string.msg_unknown_error, R.string.error, action = R.string.warning)
            }
        }
        rule.waitForIdle()
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText("Error").assertExists()
        rule.onNodeWithText("Something went wrong.").assertExists()
        // With an action it stays until the action is taken.
        rule.mainClock.advanceTimeBy(30_000)
        rule.onNodeWithText("Warning").performClick()
        rule.mainClock.advanceTimeBy(500)
        assertEquals(SnackbarResult.ActionPerformed, result)
    }
}
