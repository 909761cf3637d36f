package app.banner

import androidx.compose.runtime.Composable
import components.ClockIcons

/**
 * Shows a single [NotificationData] using the default options.
 */
object ItemContentLambda : @Composable (NotificationData) -> Unit {

    /**
     * All options beyond the notification are passed as null or zero, so the defaults apply.
     */
    @Composable
    override operator fun invoke(notification: NotificationData) {
        ClockIcons.Notification(notification, null, null, 0L, 0L, 0L, 0f)
    }

}
