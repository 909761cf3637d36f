/*
 * Turns an activity result into a count for a suspended caller. On success it queries which of the
 * given uris' ids still exist and resumes with how many are gone. The launcher held in the shared
 * reference is unregistered before resuming.
 */
package app.media

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

// Resumes with -3 when cancelled, -1 on other failures, otherwise with the number of uris no longer present
class ExistingIdCounter(
    val callbackRef: Ref.ObjectRef<ActivityResultLauncher<*>?>,
    val continuation: Continuation<Int>,
    val uris: Array<Uri>,
    val resolver: ContentResolver,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                callbackRef.element?.unregister()
                when (result.resultCode) {
                    0 -> continuation.resume(-3)
                    -1 -> {
                        // Builds the IN list from each uri's numeric id, e.g. uris ending in 5 and
                        // 9 give "5, 9".
                        val ids = uris.joinToString(", ", transform = UriIdParser.idParser)
                        // Queries the collection uri of the first uri with its id stripped, so
                        // every uri must belong to that collection; a null cursor yields -1.
                        var count = resolver.query(
                            ContentUris.removeId(uris[0]), arrayOf("_id"), "_id IN ($ids)", null, null
                        ).use { cursor -> cursor?.count ?: -1 }
                        // Converts rows found into ids missing: 3 uris with 1 row left gives 2,
                        // zero rows gives 3, and -1 passes through unchanged.
                        if (count > 0) count = uris.size - count
                        else if (count == 0) count = uris.size
                        continuation.resume(count)
                    }

                    else -> continuation.resume(-1)
                }
            }
            else -> {
                callbackRef.element?.unregister()
                when (result.resultCode) {
                    0 -> continuation.resume(-3)
                    -1 -> {
                        // Same steps as kind 0, but the ids come from the second parser.
                        val ids = uris.joinToString(", ", transform = UriIdParser.idParserSecond)
                        var count = resolver.query(
                            ContentUris.removeId(uris[0]), arrayOf("_id"), "_id IN ($ids)", null, null
                        ).use { cursor -> cursor?.count ?: -1 }
                        if (count > 0) count = uris.size - count
                        else if (count == 0) count = uris.size
                        continuation.resume(count)
                    }

                    else -> continuation.resume(-1)
                }
            }
        }
    }
}
