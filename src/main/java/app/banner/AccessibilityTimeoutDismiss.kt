/*
 * Waits out a banner's display time, stretched by the accessibility manager's recommended timeout
 * when one is present. It then resumes the banner's dismiss continuation with Dismissed.
 */
package app.banner

import androidx.compose.ui.platform.AccessibilityManager
import kotlin.coroutines.resume
import kotlinx.coroutines.delay

internal class AccessibilityTimeoutDismiss(
    private val request: NotificationData?,
    private val manager: AccessibilityManager?,
) {
    suspend operator fun invoke() {
        val data = request ?: return
        val hasBody = data.subtitle != null
        val base = when (data.duration) {
            BannerDuration.Short -> 4000L.toLong()
            BannerDuration.Long -> 10000L.toLong()
            BannerDuration.Indefinite -> Long.MAX_VALUE
        }
        val timeout = manager?.calculateRecommendedTimeoutMillis(
            base,
            containsIcons = true,
            containsText = true,
            containsControls = hasBody,
        ) ?: base
        delay(timeout)
        // The continuation is resumed only while still active, so one already completed by another
        // path is not resumed twice.
        if (data.dismissAction.isActive) data.dismissAction.resume(BannerResult.Dismissed)
    }
}
