/*
 * Feeds changes under a uri, descendants included, into a producer channel until that channel
 * closes.
 */
package app.media

import android.content.ContentResolver
import android.net.Uri
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Suspend content observer
class ContentUriObserver(val resolver: ContentResolver, val uri: Uri) {
    suspend fun observe(scope: ProducerScope<Boolean>) {
        val observer = DispatchingObserver(scope, 0)
        resolver.registerContentObserver(uri, true, observer)
        // Emits an initial false before any change arrives.
        scope.trySend(false)
        scope.awaitClose { resolver.unregisterContentObserver(observer) }
    }
}
