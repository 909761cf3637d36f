/*
 * Mirrors one preference set in Compose state. The set is read once on creation, and a change
 * listener then refreshes it whenever that key is written, from here or elsewhere, until the model
 * is cleared.
 */
package app.viewmodels

import android.content.SharedPreferences
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import prefs.set
import prefs.value
import settings.Settings

/**
 * The excluded-folders screen's model: the folders stored under Settings.EXCLUDED_FOLDERS, which
 * the library lists leave out, and the removal of one.
 */
class BlacklistViewModel(private val preferences: SharedPreferences) : ViewModel() {

    /**
     * A missing preference reads as an empty set, so the screen never sees null.
     */
    private val _values = mutableStateOf(preferences.value(Settings.EXCLUDED_FOLDERS).orEmpty())

    /** The excluded folders (full paths). */
    val values: State<Set<String>> get() = _values

    // Kept here: SharedPreferences holds its listeners weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, name ->
        if (name == Settings.EXCLUDED_FOLDERS.name) _values.value = prefs.value(Settings.EXCLUDED_FOLDERS).orEmpty()
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Unregistering here ends updates once the screen's model is gone.
     */
    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /** Takes [path] off the list, so the library shows it again; false when it was not listed. */
    fun unblock(path: String): Boolean {
        val current = preferences.value(Settings.EXCLUDED_FOLDERS) ?: return false
        if (path !in current) return false
        // Set minus builds a new set rather than altering the one read back; for example, {"/a",
        // "/b"} less "/a" gives {"/b"}. The listener then updates values.
        preferences[Settings.EXCLUDED_FOLDERS] = current - path
        return true
    }
}
