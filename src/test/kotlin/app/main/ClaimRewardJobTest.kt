/*
 * Runs ClaimRewardJob on a main scope and plays the user's part. The offer appears as a snackbar,
 * its action is resumed as performed, and the job then completes. Analytics events are cleared
 * first, so only this run's two events are compared. Afterwards the stored ad-free reward stays 0
 * and the activity is not ad-free.
 */
package app.main

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.banner.SnackbarResult
import com.garrilia.media.StartedMainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import prefs.value
import kotlin.coroutines.resume

@RunWith(AndroidJUnit4::class)
class ClaimRewardJobTest {
    @get:Rule
    val started = StartedMainActivity()

    @Test
    fun claimingTheRewardShowsNoAdAndGrantsNoAdFreeTime() {
        val activity = started.activity
        val events = FirebaseAnalytics.instance.events
        events.clear()
        val job = MainScope().launch { ClaimRewardJob(activity).invoke(this) }
        // Idling the main looper runs the job up to the point where it waits on the snackbar.
        ShadowLooper.idleMainLooper()
        val offer = activity.snackbar.current!!
        assertTrue(offer.message.toString(), offer.message.toString().startsWith("You have 1 ad-free days;"))
        assertEquals("CLAIM", offer.subtitle.toString())
        // Resuming the dismiss continuation with ActionPerformed is what pressing CLAIM does, and
        // it lets the suspended job go on.
        offer.dismissAction!!.resume(SnackbarResult.ActionPerformed)
        ShadowLooper.idleMainLooper()
        assertTrue(job.isCompleted)
        assertEquals(listOf("click_claim_reward", "ad_claiming_reward"), events.map { it.first })
        // The ad stand-in shows no rewarded ad, so no ad-free time is earned.
        assertEquals(0L, activity.preferences.value(PurchaseConstants.adFreeReward))
        assertFalse(activity.isAdFree())
    }
}
