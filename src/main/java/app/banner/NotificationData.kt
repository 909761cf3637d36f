package app.banner

import kotlin.coroutines.resume
import text.MessageText

/**
 * Represents a notification and its display options.
 * @property message the notification text.
 * @property title the notification title text.
 * @property timestamp the notification timestamp.
 * @property payload any custom data supplied by the caller.
 * @property subtitle the notification subtitle text.
 * @property duration the notification duration.
 * @property dismissAction the notification dismiss action.
 *
 */
class NotificationData(
    val message: MessageText,
    val title: MessageText?,
    val timestamp: Long,
    val payload: Any?,
    val subtitle: MessageText?,
    val duration: SnackbarDuration,
    val dismissAction: kotlinx.coroutines.CancellableContinuation<SnackbarResult>,
) {
    /** Ends the message as dismissed, unless it has ended already. */
    fun dismiss() {
        if (dismissAction.isActive) dismissAction.resume(SnackbarResult.Dismissed)
    }

    /** Ends the message with its action taken, unless it has ended already. */
    fun action() {
        if (dismissAction.isActive) dismissAction.resume(SnackbarResult.ActionPerformed)
    }
}
