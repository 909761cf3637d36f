/*
 * Offers the user an ad-free reward through a snackbar and, if they tap its action, shows a
 * rewarded ad. It reads the stored reward end time and works out how much of it remains. It then
 * logs a click event and formats a message from a day count and that remaining time. The job
 * suspends until the snackbar returns a result, and logs a second event only when the action was
 * taken.
 */
package app.main

import android.os.Bundle
import androidx.compose.ui.graphics.Color
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.garrilia.media.MainActivity
import com.garrilia.player.R
import app.banner.SnackbarDuration
import app.banner.SnackbarResult
import design.RewardAccent
import kotlinx.coroutines.CoroutineScope
import prefs.value
import util.formatText
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ClaimRewardJob(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val durationMs = PurchaseConstants.oneDay
        // toLong(DurationUnit.DAYS) truncates to whole days, so 36 hours would give 1.
        val dayCount = durationMs.toLong(DurationUnit.DAYS)
        val rewardEndTime: Long = activity.preferences.value(PurchaseConstants.adFreeReward)
        val now = System.currentTimeMillis()
        // Clamping to now keeps the remaining time from going below about zero once the reward has
        // expired or was never stored as a future time.
        val effectiveEndTime = maxOf(rewardEndTime, now)
        val remainingDurationMs = effectiveEndTime - System.currentTimeMillis()
        // The clock is read a second time here; an end time two hours ahead gives about 7,200,000
        // ms, which Duration.toString renders as text such as "2h".
        val remainingDays = remainingDurationMs.toDuration(DurationUnit.MILLISECONDS).toString()
        val analytics = Firebase.analytics
        val params = Bundle()
        params.putString("item_name", "claim_reward")
        params.putString("reward_type", "24hrs_ad_free")
        analytics.logEvent("click_claim_reward", params)
        val ctx = activity.snackbar
        val resources = activity.resources
        val content = resources.formatText(R.string.msg_claim_ad_free_reward_ds, dayCount, remainingDays)
        val action = activity.getString(R.string.claim).uppercase()
        // The job waits here for the snackbar result, and only ActionPerformed leads on to the ad.
        val snackbarResult = ctx.requestText(content, null, action, R.drawable.ic_remove_ads, Color.RewardAccent, SnackbarDuration.Indefinite)
        if (snackbarResult == SnackbarResult.ActionPerformed) {
            // Only the ad is requested here; no reward time is written in this method.
            activity.advertiser.showRewardedAd()
            val analytics2 = Firebase.analytics
            val params2 = Bundle()
            // The remaining time was computed before the snackbar appeared, so it does not count
            // the time the user took to answer.
            params2.putString("remaining_days", remainingDays)
            analytics2.logEvent("ad_claiming_reward", params2)
        }
    }
}
