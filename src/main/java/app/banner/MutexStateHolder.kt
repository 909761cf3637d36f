/*
 * Queues in-app messages on one mutex: each request waits its turn, publishes a NotificationData
 * holding its continuation in current, and suspends until that continuation is resumed with a
 * SnackbarResult. The finally block then clears current and the lock passes to the next waiter.
 * The string-resource overloads resolve their texts through context and then go through
 * requestText to requestWithMutex, so every path shares the same queue.
 */
package app.banner

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The in-app message queue (also known to callers as the toaster): it shows one message at a time,
 * in the order asked, and tells each caller how its message ended. [context] resolves the messages
 * given as string resources.
 */
class MutexStateHolder @JvmOverloads constructor(private val context: Context? = null) {
    /**
     * Held for a message's whole showing; kotlinx's Mutex is fair and grants the lock to waiters
     * in arrival order, which is what keeps messages in the order asked.
     */
    private val mutex = Mutex()

    /** The message shown now, or null; the message host reads it. */
    var current by mutableStateOf<NotificationData?>(null)
        /**
         * Only this class writes it: it is set when a message's turn comes and cleared when that
         * request ends, however it ends.
         */
        private set

    /**
     * Shows a message once the messages before it are done, and suspends until it is dismissed, its
     * [action] is taken or its [duration] runs out. [icon] is an ImageVector or a drawable resource id.
     */
    @JvmName("requestWithMutex")
    suspend fun requestWithMutex(
        title: CharSequence?,
        message: CharSequence,
        action: CharSequence?,
        icon: Any?,
        accent: Color,
        duration: SnackbarDuration,
    ): SnackbarResult = mutex.withLock {
        // The finally clears current even when the caller is cancelled while its message shows, so
        // current never keeps a finished or cancelled request's message.
        try {
            // Suspends until something resumes the continuation stored in NotificationData; the
            // SnackbarResult it is resumed with is what the caller gets back. The accent travels
            // as its packed bits: Color.value is a ULong, and toLong keeps the same 64 bits.
            suspendCancellableCoroutine { continuation ->
                current = NotificationData(message, title, accent.value.toLong(), icon, action, duration, continuation)
            }
        } finally {
            current = null
        }
    }

    /** Shows [message]; without an action it stays briefly, with one until it is taken or dismissed. */
    suspend fun requestText(
        message: CharSequence,
        title: CharSequence? = null,
        action: CharSequence? = null,
        icon: Any? = null,
        accent: Color = Color.Unspecified,
        duration: SnackbarDuration = if (action == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,
    ): SnackbarResult = requestWithMutex(title, message, action, icon, accent, duration)

    /** [requestText] with the message, the title and the action's label given as string resources. */
    suspend fun requestWithDefaults(
        message: Int,
        title: Int? = null,
        action: Int? = null,
        icon: Any? = null,
        accent: Color = Color.Unspecified,
        duration: SnackbarDuration = if (action == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,
    ): SnackbarResult {
        // Throws IllegalStateException before anything is queued when the holder was built with
        // the no-argument constructor.
        val resources = checkNotNull(context) { "No context to resolve the message." }.resources
        // getText keeps any styling in the resources; the duration default was already chosen from
        // the action's resource id, so a null id gives Short.
        return requestText(
            resources.getText(message), title?.let(resources::getText), action?.let(resources::getText), icon, accent, duration,
        )
    }

    /** [requestWithDefaults] with the message a format resource filled with [formatArgs]. */
    suspend fun requestWithDefaults(
        message: Int,
        formatArgs: Array<out Any>,
        title: Int? = null,
        action: Int? = null,
        icon: Any? = null,
        accent: Color = Color.Unspecified,
        duration: SnackbarDuration = if (action == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,
    ): SnackbarResult {
        // The same context check as the overload above.
        val resources = checkNotNull(context) { "No context to resolve the message." }.resources
        // getString fills the format with formatArgs and returns plain text, so styling in the
        // message resource is lost; the title and action still keep theirs through getText.
        return requestText(
            resources.getString(message, *formatArgs), title?.let(resources::getText), action?.let(resources::getText),
            icon, accent, duration,
        )
    }
}
