/*
 * Decides whether to launch the Play in-app review flow, then launches it. It combines the launch
 * counter and last-review time from preferences with the package's first install time. Either the
 * first-prompt rule or the repeat rule must hold.
 */
package app.main

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import com.garrilia.media.Audiofy
import com.garrilia.media.MainActivity
import kotlinx.coroutines.CoroutineScope
import prefs.set
import prefs.valueOrNull

class ReviewPromptJob(private val hostActivity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing counter counts as 0, which is below the threshold of 5.
        val launchCount = hostActivity.preferences.valueOrNull(Audiofy.KEY_LAUNCH_COUNTER) ?: 0
        val lastReviewTime = hostActivity.preferences.valueOrNull(PurchaseConstants.lastReviewTime)
        val application = hostActivity.application as Audiofy
        // API 33 and above need the PackageInfoFlags overload. Any failure gives null, which
        // blocks the first prompt but not a repeat one.
        val packageInfo = runCatching {
            if (Build.VERSION.SDK_INT >= 33) {
                application.packageManager.getPackageInfo(application.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                application.packageManager.getPackageInfo(application.packageName, 0)
            }
        }.onFailure {
            Log.e("Audiofy_review", "runCatching: " + it.message)
        }.getOrNull()
        val firstInstallTime = packageInfo?.firstInstallTime
        val currentTimeMillis = System.currentTimeMillis()
        // First prompt: never reviewed yet, enough launches and enough time since install.
        val askFirstTime = lastReviewTime == null && firstInstallTime != null && launchCount >= 5 &&
                currentTimeMillis - firstInstallTime >= PurchaseConstants.threeDaysMillis
        // Repeated prompt: enough launches and enough time since the last prompt.
        val askAgain = lastReviewTime != null && launchCount >= 5 &&
                currentTimeMillis - lastReviewTime >= PurchaseConstants.fiveDaysMillis
        // For example, with launchCount 7 and a stored lastReviewTime, the prompt repeats once the
        // time elapsed since then reaches fiveDaysMillis.
        if (!askFirstTime && !askAgain) {
            return
        }
        runCatching {
            val reviewManager = ReviewManagerFactory.create(hostActivity)
            // The time is stored before the review is requested, so a later failure in
            // requestReview or launch still starts the repeat wait.
            hostActivity.preferences[PurchaseConstants.lastReviewTime] = System.currentTimeMillis()
            val reviewInfo = reviewManager.requestReview()
            reviewManager.launchReviewFlow(hostActivity, reviewInfo)
        }.onFailure {
            // A failure here is only logged and the job ends normally.
            Log.e("MainActivity", "runCatching: " + it.message)
        }
    }
}
