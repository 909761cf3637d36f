/*
 * Handles each in-app update state from the Play update flow. NotAvailable may show a message, and
 * InProgress publishes download progress to activity.inAppUpdateProgress. Available starts a
 * flexible or immediate update depending on staleness, and Downloaded either completes the update
 * at once or asks through a snackbar. Both branches use the same 2-day threshold, so a stale
 * update is both started immediately and completed without asking.
 */
package app.main

import androidx.compose.ui.graphics.Color
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.garrilia.media.MainActivity
import com.garrilia.player.R
import app.banner.SnackbarDuration
import app.banner.SnackbarResult
import design.UpdateAccent
import kotlinx.coroutines.flow.FlowCollector

class UpdateStateCollector(
    private val showNoUpdateMessage: Boolean,
    private val activity: MainActivity,
    private val updateManager: AppUpdateManager,
) : FlowCollector<AppUpdateResult> {

    suspend fun handleInstallState(state: AppUpdateResult) {
        when (state) {
            AppUpdateResult.NotAvailable -> {
                if (!showNoUpdateMessage) return
                val host = activity.snackbar
                host.requestText(activity.getString(R.string.msg_no_new_update_available))
            }
            is AppUpdateResult.InProgress -> {
                val installState = state.installState
                val totalBytes = installState.totalBytesToDownload()
                var f1: Float
                if (totalBytes <= 0L) {
                    // An unknown or zero total is published as -1.0f.
                    f1 = -1.0f
                } else {
                    val j = installState.bytesDownloaded()
                    // For example, 5 MB of 20 MB gives 0.25. A finished download is stored as NaN
                    // rather than 1.0, so readers must tell -1, NaN and fractions apart.
                    f1 = if (totalBytes == j) Float.NaN else j.toFloat() / totalBytes
                }
                activity.inAppUpdateProgress.floatValue = f1
            }
            is AppUpdateResult.Available -> {
                // A missing staleness becomes -1 and takes the flexible path.
                val stalenessDays = state.updateInfo.clientVersionStalenessDays() ?: -1
                val updateInfo = state.updateInfo
                if (stalenessDays <= 2) {
                    updateManager.startUpdateFlow(updateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
                } else {
                    updateManager.startUpdateFlow(updateInfo, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                }
            }
            is AppUpdateResult.Downloaded -> {
                // Downloaded carries no update info, so it is queried again; null again becomes -1
                // and leads to the snackbar.
                val stalenessDays = updateManager.requestAppUpdateInfo().clientVersionStalenessDays() ?: -1
                if (stalenessDays > 2) {
                    updateManager.completeUpdate()
                    return
                }
                val host2 = activity.snackbar
                val pAction = host2.requestText(
                    activity.getString(R.string.msg_new_update_downloaded),
                    action = activity.getString(R.string.update),
                    accent = Color.UpdateAccent,
                    duration = SnackbarDuration.Indefinite
                )
                // Dismissing the snackbar leaves the downloaded update uninstalled.
                if (pAction == SnackbarResult.ActionPerformed) {
                    updateManager.completeUpdate()
                }
            }
        }
    }

    override suspend fun emit(value: AppUpdateResult) {
        // States are handled one at a time, and the collection waits while the handler waits on a
        // snackbar.
        handleInstallState(value)
    }
}
