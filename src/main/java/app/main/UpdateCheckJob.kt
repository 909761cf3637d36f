/*
 * Starts the Play in-app update check and passes every update state to UpdateStateCollector.
 * Collecting suspends for as long as the flow emits. Any exception is logged and ends the job
 * without rethrowing.
 */
package app.main

import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.ktx.requestUpdateFlow
import com.garrilia.media.MainActivity
import kotlinx.coroutines.CoroutineScope

class UpdateCheckJob(private val activity: MainActivity, private val showNoUpdateMessage: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            val updateManager = AppUpdateManagerFactory.create(activity)
            val updateFlow = updateManager.requestUpdateFlow()
            // The flag is passed on so the collector decides whether NotAvailable shows a message.
            val collector = UpdateStateCollector(showNoUpdateMessage, activity, updateManager)
            updateFlow.collect(collector)
        }.onFailure {
            Log.e("MainActivity", "runCatching: " + it.message)
        }
    }
}
