/*
 * Deletes the chosen tracks from the device's shared audio storage and reports the outcome through
 * the view model's toaster. The target is the currently open track if there is one, and otherwise
 * the multi-selection. Each id becomes a media content URI, and the repository deletes them on the
 * IO dispatcher. On R and later the repository gets the confirm and trash preferences. On older
 * versions an in-app snackbar warning must be accepted first. The repository's integer result is
 * then turned into a status or success message.
 */
package app.library

import android.app.Activity
import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WarningAmber
import app.banner.SnackbarDuration
import app.banner.SnackbarResult
import app.core.TimeConstants
import com.garrilia.player.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.value
import settings.Settings

class DeleteTracksJob(
    private val viewModel: LibraryViewModel,
    private val activity: Activity
) {
    suspend fun run() {
        viewModel.run {
            // The current track wins over the selection: with current id "42" and selected {"7",
            // "9"}, only 42 is deleted, though the selection is still cleared below.
            val selection = if (currentTrackId().isNotBlank()) {
                listOf(currentTrackId())
            } else {
                // Nothing selected and no current track: only the message is shown, so the
                // selection is not cleared and the repository is never called.
                if (selected.isEmpty()) {
                    toaster.requestText(
                        message = "No item selected.",
                        title = "Message"
                    )
                    return
                }
                selected.toList()
            }
            // This runs before the outcome is known, so a cancelled or failed deletion also leaves
            // nothing selected.
            clearSelection()
            // Each id string is appended to the external audio content URI, giving one URI per
            // track in selection order.
            val uriList = selection.map {
                ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    it.toLongOrNull() ?: 0L
                )
            }
            // This preference, negated, is passed as skipWarning only on the R-and-later path; the
            // older path always shows its own warning first.
            val skipWarning = !viewModel.preferences.value(Settings.CONFIRM_DELETE)
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The repository call is moved to the IO dispatcher, and the URI list is
                    // spread into its vararg parameter.
                    withContext(Dispatchers.IO) {
                        viewModel.repository.delete(
                            activity,
                            *uriList.toTypedArray(),
                            skipWarning = skipWarning,
                            // The user's setting: to the trash (recoverable) rather than deleted.
                            trash = viewModel.preferences.value(Settings.USE_TRASH)
                        )
                    }
                } else {
                    // Before R, the user must press the delete action on this snackbar. The count
                    // is the number of targets, e.g. 3 for three selected tracks. If the snackbar
                    // is dismissed without the action, the method returns with no deletion and no
                    // result message.
                    if (toaster.requestWithDefaults(
                            message = R.string.msg_delete_files_warning_d,
                            formatArgs = arrayOf<Any>(selection.size),
                            action = R.string.delete,
                            icon = Icons.Outlined.WarningAmber,
                            duration = TimeConstants.defaultDuration
                        ) == SnackbarResult.Dismissed
                    ) {
                        return
                    }
                    withContext(Dispatchers.IO) {
                        // The user has already confirmed through the snackbar, and no trash option
                        // is passed on this path.
                        viewModel.repository.delete(
                            activity,
                            *uriList.toTypedArray(),
                            skipWarning = false
                        )
                    }
                }
            // Negative results are status codes; anything else is the number of deleted files.
            when (result) {
                // The system confirmation dialog is being shown.
                -2 -> {
                    toaster.requestWithDefaults(
                        message = R.string.msg_showing_delete_dialog,
                        title = R.string.confirm,
                        icon = confirmIcon(),
                        duration = TimeConstants.defaultDuration
                    )
                }
                // The deletion was cancelled.
                -3 -> {
                    toaster.requestWithDefaults(
                        message = R.string.msg_deleting_process_cancelled,
                        title = R.string.cancelled,
                        icon = cancelIcon()
                    )
                }
                // An unknown error occurred.
                -1 -> {
                    toaster.requestWithDefaults(
                        message = R.string.msg_delete_unknown_error,
                        title = R.string.error,
                        icon = errorIcon(),
                        duration = TimeConstants.defaultDuration
                    )
                }
                else -> {
                    // The message is formatted with the number reported deleted and the number
                    // requested, e.g. 2 and 3 when one of three files was not removed.
                    toaster.requestWithDefaults(
                        message = R.string.msg_delete_success_ss,
                        formatArgs = arrayOf<Any>(
                                result,
                                uriList.size
                        ),
                        icon = successIcon(),
                        duration = TimeConstants.successDuration
                    )
                }
            }
        }
    }
}
