package app.cache

import android.app.Activity
import android.content.Context
import androidx.media3.exoplayer.offline.a_2
import app.callbacks.DispatchCallback
import app.constants.JoinedResult
import app.consumer.ResultConsumer
import app.provider.ActivityProvider
import app.view.AttachListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Tracks activities and notifies consumers once their window attachment is known.
 *
 * This class forwards Activity windows to a ComposeHost. An activity whose window
 * token is already available is attached at once; otherwise attachment waits for the
 * decor view to be attached (via a view attach listener).
 *
 * Thread Safety: attaching and removal both hold the shared ReentrantLock.
 *
 * @property host The ComposeHost managing the activity attachments.
 */
class ActivityCacheRegistry(val host: ComposeHost?) : ActivityProvider {

    /**
     * The lock is shared by every registry instance, so attach and remove calls serialize across
     * all of them.
     */
    companion object {
        /**
         * Volatile holder for a registry instance.
         */
        @Volatile var instance: ActivityCacheRegistry? = null

        /**
         * Lock for synchronizing activity operations.
         */
        val lock = ReentrantLock()
    }

    /**
     * Thread-safe list of cached activity entries.
     */
    val activityEntries = CopyOnWriteArrayList<ActivityEntry>()

    /**
     * The host is optional; with no host no callback is registered and attach reports an empty
     * result.
     */
    init {
        // Registers this registry's callback with the host
        host?.setCallback(DispatchCallback(this, 18))
    }

    /**
     * Attaches the given context (if it's an Activity) to the host and registers
     * the consumer to be notified when the attachment is ready.
     *
     * If the activity is already tracked, the consumer receives the existing token on its
     * handler, when there is one. Otherwise, sets up attachment either immediately (if the
     * window token is available) or via a view listener. Without a host or an Activity,
     * the consumer receives an empty result at once.
     *
     * @param context The context to attach.
     * @param handler The handler for executing callbacks.
     * @param consumer The consumer to notify on attachment.
     */
    override fun attachToActivity(
        context: Context?,
        handler: a_2,
        consumer: ResultConsumer
    ) {
        // Non-Activity contexts, including null, never touch the lock or the entry list.
        when (context) {
            is Activity -> {
                lock.withLock {
                    host ?: run {
                        consumer.accept(JoinedResult(emptyList()))
                        return
                    }
                    // Checked before adding the new entry, otherwise the new entry would always
                    // count as already attached.
                    val alreadyAttached = activityEntries.any { it.activity == context }
                    val entry = ActivityEntry(context, handler, consumer)
                    activityEntries += entry
                    if (alreadyAttached) {
                        // The first match is the oldest entry for this activity, so the new entry
                        // copies the token that entry holds.
                        activityEntries.firstOrNull { context == it.activity }?.let { existing ->
                            entry.token = existing.token
                        }
                        // A token still null means the first attachment has not completed; the
                        // consumer then gets nothing here.
                        entry.token?.let { token ->
                            entry.handler.execute { entry.consumer.accept(token) }
                        }
                        return
                    }

                    // A non-null token means the window is already attached, so the host can
                    // attach at once instead of waiting on the decor view.
                    val windowToken = context.window?.attributes?.token
                    if (windowToken != null) {
                        host.attach(windowToken, context)
                    } else {
                        val listener = AttachListener(host, context)
                        context.window.decorView.addOnAttachStateChangeListener(listener)
                    }
                }
            }
            else -> {
                consumer.accept(JoinedResult(emptyList()))
            }
        }
    }

    /**
     * Removes the listener associated with the given consumer.
     *
     * Detaches the host from activities if no other listeners are watching them.
     *
     * @param consumer The consumer to remove.
     */
    override fun removeListener(consumer: ResultConsumer) {
        // This holds the shared ReentrantLock, so it excludes a thread inside attachToActivity's
        // withLock.
        lock.withLock {
            host ?: return
            val removed = mutableListOf<ActivityEntry>()
            activityEntries.forEach { entry ->
                if (entry.consumer === consumer) {
                    // Matched by identity, so one consumer registered for several activities loses
                    // all of its entries.
                    removed += entry
                }
            }
            activityEntries.removeAll(removed)
            removed.forEach { entry ->
                val activity = entry.activity
                // Checked after removeAll, so only entries belonging to other consumers keep the
                // host attached.
                val stillListening = activityEntries.any { it.activity == activity }
                if (!stillListening) {
                    host.detach(activity)
                }
            }
        }
    }

}
