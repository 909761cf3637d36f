/*
 * Stand-in for the one function of com.google.android.play:review-ktx that the app calls (that library is not
 * served; the review library itself is): it asks the real ReviewManager for a review flow and waits for it.
 */
package com.google.android.play.core.ktx

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Requests the review flow; fails with the task's exception (for example when no store is installed). */
suspend fun ReviewManager.requestReview(): ReviewInfo = suspendCancellableCoroutine { continuation ->
    requestReviewFlow().addOnCompleteListener { task ->
        if (task.isSuccessful) continuation.resume(task.result)
        else continuation.resumeWithException(task.exception ?: IllegalStateException("review request failed"))
    }
}
