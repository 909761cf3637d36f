package com.garrilia.media

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.banner.MutexStateHolder
import androidx.lifecycle.lifecycleScope
import app.main.ContentRenderer
import app.player.AudioRepository
import app.main.MediaItemLoader
import app.player.PlaybackController
import kotlinx.coroutines.launch
import prefs.PreferenceKey
import prefs.value

/** The launcher activity: its content is the app's [ContentRenderer]. */
class MainActivity : ComponentActivity() {

    /** The in-app message queue that the app's screens and jobs report through. */
    val snackbar = MutexStateHolder(this)

    val preferences: SharedPreferences get() = (application as Audiofy).preferences

    /** The value of [key] as state that follows every change of the stored value. */
    @Composable
    fun <T> observeAsState(key: PreferenceKey<T>): State<T> {
        val state = remember(key) { mutableStateOf(preferences.value(key)) }
        DisposableEffect(key) {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, name ->
                if (name == key.name) state.value = prefs.value(key)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            onDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
        return state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ContentRenderer(this, 1).Render() }
    }

    /** The repository the app's screens share: the application's one. */
    val repository: AudioRepository get() = (application as Audiofy).repository
    // ---- playback (issue 5) ----

    private val remoteConnection = lazy { PlaybackController(this) }

    /** The remote of the playback service. */
    val remote: PlaybackController by remoteConnection

    /** An audio file that another app opened with this activity plays. */
    private fun playViewIntent(intent: Intent?) {
        val uri = intent?.takeIf { it.action == Intent.ACTION_VIEW }?.data ?: return
        lifecycleScope.launch { MediaItemLoader(this@MainActivity, uri).load() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState == null) playViewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        playViewIntent(intent)
    }

    override fun onDestroy() {
        if (remoteConnection.isInitialized()) remote.release()
        super.onDestroy()
    }
}
