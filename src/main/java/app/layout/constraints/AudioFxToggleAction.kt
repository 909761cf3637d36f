/*
 * When invoked, it either navigates to the "audio_fx" route or starts AudioEffectsTask on the
 * activity's lifecycle scope, passing the player's session id. In both cases it then resets the
 * expanded state to 0.
 */
package app.layout.constraints

import app.banner.BannerAdSink
import kotlinx.coroutines.launch
import app.main.AudioEffectsTask
import app.navigation.TagWriter
import app.player.PlaybackController
import app.player.PlayerViewModel
import app.runtime.MutableIntState
import app.runtime.MutableState
import app.runtime.State

import androidx.lifecycle.lifecycleScope

import com.garrilia.media.MainActivity

// Opens the built-in audio effects screen, or hands over to the activity otherwise, then collapses the menu.
class AudioFxToggleAction(val controller: TagWriter, val facade: BannerAdSink,
                          val state: PlayerViewModel, useBuiltInDelegate: MutableState<*>,
                          val expandedDelegate: MutableIntState) : Function0<Unit> {
    val useBuiltInDelegate: State<*> = useBuiltInDelegate

    override fun invoke() {
        // The state must hold a Boolean, or this cast throws before any step runs.
        if (useBuiltInDelegate.value as Boolean) {
            controller.navigate("audio_fx")
        } else {
            // These casts throw unless remote is a PlaybackController and facade is a
            // MainActivity.
            val sessionId = (state.remote as PlaybackController).sessionId
            val activity = facade as MainActivity
            // The task runs in the activity's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed.
            activity.lifecycleScope.launch(block = AudioEffectsTask(sessionId, activity, null))
        }
        // The reset runs after either branch, so the menu collapses whichever path was taken.
        ProfileScreen.setExpanded(expandedDelegate, 0)
    }
}
