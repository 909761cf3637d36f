/*
 * Runs as a suspending task that sends the platform's audio-effect panel intent for one audio
 * session and returns at once, without waiting for the panel's result.
 */
package app.main

import android.content.Intent
import android.media.audiofx.AudioEffect
import com.garrilia.media.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the system's audio-effects panel for the player's audio session [sessionId] from [activity], which the panel
 * knows by its package name. It is started for a result, as the platform asks of the panel's callers.
 * [completion] is not read (the first commit's lowered callers pass null).
 */
class AudioEffectsTask(
    private val sessionId: Int,
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("DEPRECATION")
    override suspend fun invoke(scope: CoroutineScope) {
        // The session id and the caller's package name are the two extras the panel reads to know
        // which session and which app it serves.
        val intent = Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL)
            .putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId)
            .putExtra(AudioEffect.EXTRA_PACKAGE_NAME, activity.packageName)
        activity.startActivityForResult(intent, 0)
    }
}
