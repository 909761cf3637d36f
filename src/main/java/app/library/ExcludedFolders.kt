/*
 * Turns the excluded-folders preference into a flow and tests track paths against it. The flow
 * sends the current set at once, then again on each change of that key, and unregisters its
 * listener when collection stops. Example: "/m/a/x.mp3" is excluded by "/m/a" but not by "/m".
 */
package app.library

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import prefs.value
import settings.Settings

/** The excluded folders (full paths) of [preferences], again on each change of the preference. */
fun excludedFolders(preferences: SharedPreferences): Flow<Set<String>> = callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, name ->
        if (name == Settings.EXCLUDED_FOLDERS.name) trySend(prefs.value(Settings.EXCLUDED_FOLDERS).orEmpty())
    }
    send(preferences.value(Settings.EXCLUDED_FOLDERS).orEmpty())
    preferences.registerOnSharedPreferenceChangeListener(listener)
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
}

/** Whether the track file at [path] lies directly in one of the [excluded] folders. */
fun isExcluded(path: String, excluded: Set<String>): Boolean = path.substringBeforeLast('/') in excluded
