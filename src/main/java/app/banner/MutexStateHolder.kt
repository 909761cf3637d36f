package app.banner

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The in-app message queue (also known to callers as the toaster): it shows one message at a time,
 * in the order asked, and tells each caller how its message ended.
 */
class MutexStateHolder {
    private val mutex = Mutex()

    /** The message shown now, or null; the message host reads it. */
    var current by mutableStateOf<NotificationData?>(null)
        private set

    /**
     * Shows [message] once the messages before it are done, and suspends until it is dismissed, its
     * [action] is taken or its [duration] runs out.
     */
    suspend fun requestText(
        message: CharSequence,
        title: CharSequence? = null,
        action: CharSequence? = null,
        icon: Any? = null,
        accent: Color = Color.Unspecified,
        duration: SnackbarDuration = if (action == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,
    ): SnackbarResult = mutex.withLock {
        try {
            suspendCancellableCoroutine { continuation ->
                current = NotificationData(message, title, System.currentTimeMillis(), icon to accent, action, duration, continuation)
            }
        } finally {
            current = null
        }
    }
}
