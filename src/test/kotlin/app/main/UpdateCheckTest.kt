/*
 * Covers the in-app update flow with the Play Core app-update library and no Play Store present.
 * The settings action is checked by its log line, by leaving no snackbar and by leaving a NaN
 * progress. UpdateStateCollector is then fed results directly. A NotAvailable result shows a
 * message only when the collector was built for a check the user asked for. An InProgress state
 * sets the activity's inAppUpdateProgress to bytes downloaded over total, to -1 when the total is
 * 0, and to NaN once the two are equal.
 */
package app.main

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.chip.ShareAppAction
import com.garrilia.media.StartedMainActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class UpdateCheckTest {
    @get:Rule
    val started = StartedMainActivity()
    private val activity get() = started.activity

    @Test
    fun checkForUpdatesFindsNoStoreAndShowsNothing() {
        ShadowLog.clear()
        // The settings' "check for updates" action: the real app-update library finds no Play Store here.
        ShareAppAction(activity, 1).invoke()
        ShadowLooper.idleMainLooper()
        // The errors are logged under the MainActivity tag, and any line naming the Play Store
        // passes.
        val errors = ShadowLog.getLogsForTag("MainActivity").map { it.msg }
        assertTrue(errors.toString(), errors.any { "Play Store" in it })
        assertNull(activity.snackbar.current)
        // NaN is the same value that a finished download leaves, as the last test shows.
        assertTrue(activity.inAppUpdateProgress.floatValue.isNaN())
    }

    @Test
    fun noUpdateIsReportedOnlyWhenTheCheckWasAskedFor() {
        val manager = AppUpdateManagerFactory.create(activity)
        val scope = MainScope()
        // false marks a check the user did not ask for, so NotAvailable shows nothing.
        scope.launch { UpdateStateCollector(false, activity, manager).emit(AppUpdateResult.NotAvailable) }
        ShadowLooper.idleMainLooper()
        assertNull(activity.snackbar.current)
        // The same result with true, on the same scope, gives the message.
        scope.launch { UpdateStateCollector(true, activity, manager).emit(AppUpdateResult.NotAvailable) }
        ShadowLooper.idleMainLooper()
        assertEquals("No new update is available.", activity.snackbar.current?.message.toString())
        scope.cancel()
    }

    @Test
    fun downloadProgressIsAFractionOrMarksUnknownAndDone() {
        val collector = UpdateStateCollector(false, activity, AppUpdateManagerFactory.create(activity))
        fun progress(downloaded: Long, total: Long): Float {
            // A fixed InstallState that returns the given byte counts; only those counts change
            // between calls.
            val state = object : InstallState() {
                override fun installErrorCode() = 0
                override fun installStatus() = 2
                override fun bytesDownloaded() = downloaded
                override fun totalBytesToDownload() = total
                override fun packageName() = activity.packageName
            }
            // emit suspends, so it runs blocking, and the activity's progress is read right after
            // it.
            runBlocking { collector.emit(AppUpdateResult.InProgress(state)) }
            return activity.inAppUpdateProgress.floatValue
        }
        // 30 of 120 bytes: 30 / 120 = 0.25.
        assertEquals(0.25f, progress(30, 120))
        // No known total gives -1 rather than a division by zero.
        assertEquals(-1f, progress(0, 0))
        // All 120 of 120 bytes in gives NaN, which marks the download as done.
        assertTrue(progress(120, 120).isNaN())
    }
}
