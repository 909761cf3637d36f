/*
 * Shows one snackbar through requestWithMutex and runs an optional callback when the user takes
 * its action. The job suspends until the snackbar reports its result, so whoever runs it waits for
 * the user.
 */
package app.main

import androidx.compose.ui.graphics.Color
import com.garrilia.media.MainActivity
import app.banner.SnackbarDuration
import app.banner.SnackbarResult
import design.Text
import kotlinx.coroutines.CoroutineScope

class SnackbarJob(
    private val activity: MainActivity,
    private val titleText: Text,
    private val messageText: Text,
    private val actionText: Text,
    private val payload: Any,
    private val accent: Color,
    private val duration: SnackbarDuration,
    private val onAction: (() -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mainActivity = activity
        val ctx = mainActivity.snackbar
        val snackbarResult = ctx.requestWithMutex(
            titleText,
            messageText,
            actionText,
            payload,
            accent,
            duration
        )
        val action = onAction
        // Without a callback the snackbar is still shown, but its result is ignored.
        if (action == null) {
            return
        }
        if (snackbarResult == SnackbarResult.ActionPerformed) {
            // The callback runs on the calling coroutine, after the snackbar has finished.
            action.invoke()
        }
    }
}
