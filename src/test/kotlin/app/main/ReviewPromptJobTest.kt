/*
 * Drives ReviewPromptJob through the activity's preferences. run writes the launch counter and the
 * last prompt time, runs the job on the main looper until it completes, and returns the stored
 * prompt time. When no earlier time was written, a non-null result means the job prompted. The
 * tests check five launches against four, and a last prompt six days ago against four days ago.
 * They then check that each start of the app raises the counter and that the rate-us action leaves
 * one log line.
 */
package app.main

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.chip.ShareAppAction
import com.garrilia.media.Audiofy
import com.garrilia.media.StartedMainActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import prefs.set
import prefs.value
import prefs.valueOrNull

@RunWith(AndroidJUnit4::class)
class ReviewPromptJobTest {
    @get:Rule
    val started = StartedMainActivity()
    private val activity get() = started.activity
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Runs the job with [launches] (null: as counted) and the last prompt [lastAgo] ms ago (null: never); the stored
     * prompt time after.
     */
    private fun run(launches: Int?, lastAgo: Long?): Long? {
        val now = System.currentTimeMillis()
        if (launches != null) activity.preferences[Audiofy.KEY_LAUNCH_COUNTER] = launches
        // A null lastAgo clears the stored time; otherwise the time is set lastAgo ms before now.
        activity.preferences[PurchaseConstants.lastReviewTime] = lastAgo?.let { now - it }
        val job = MainScope().launch { ReviewPromptJob(activity).invoke(this) }
        ShadowLooper.idleMainLooper()
        assertTrue(job.isCompleted)
        return activity.preferences.valueOrNull(PurchaseConstants.lastReviewTime)
    }

    @Test
    fun promptIsAskedOnlyAfterFiveLaunchesAndTheWait() {
        val start = System.currentTimeMillis()
        // Due: first prompt (installed long enough ago), and five days after the last one. The time is
        // stored before the request, which then fails here for want of a store.
        assertTrue(run(5, null)!! >= start)
        // Seven launches with the last prompt six days ago: a new time at or after start is
        // stored, not the old one.
        assertTrue(run(7, 6 * day)!! >= start)
        // Not due: too few launches, or the last prompt too recent.
        assertNull(run(4, null))
        // Not prompted, so the stored time is the one written, now minus four days.
        val recent = run(5, 4 * day)!!
        // start − recent is four days less the few ms between start and now, so the lower bound
        // allows up to 1 s to pass.
        assertTrue(start - recent in 4 * day - 1000..4 * day + 60_000)
    }

    @Test
    fun eachStartIsCountedAndThePromptComesAtTheFifth() {
        // The rule's start was the first; the system runs the application's onCreate at each start of the app.
        for (starts in 1..5) {
            // Runs the counting again without rebuilding the activity, so the counter must then
            // read 2, 3, 4 and 5.
            if (starts > 1) activity.application.onCreate()
            assertEquals(starts, activity.preferences.value(Audiofy.KEY_LAUNCH_COUNTER))
            // run(null, null) keeps the counted launches and clears the last prompt, so only the
            // fifth start prompts.
            assertEquals(starts == 5, run(null, null) != null)
        }
    }

    @Test
    fun rateUsAsksPlayAndLogsWhenNoStoreAnswers() {
        ShadowLog.clear()
        ShareAppAction(activity, 2).invoke()
        ShadowLooper.idleMainLooper()
        // Exactly one launchReview line under the MainActivity tag: the review was asked for once,
        // and no store answered it.
        assertEquals(1, ShadowLog.getLogsForTag("MainActivity").count { it.msg.startsWith("launchReview") })
    }
}
