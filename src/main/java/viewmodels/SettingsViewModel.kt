/*
 * Reading and writing go through the prefs extensions. A change listener bumps a snapshot counter
 * that value reads first, so any composable that read a row recomposes when any stored key
 * changes, whether here or elsewhere. The listener is registered at construction and removed in
 * onCleared, and each row function builds a Preference from one key.
 */
package viewmodels

import android.content.SharedPreferences
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.runtime.mutableIntStateOf
import config.NightMode
import player.AppViewModel
import preferences.Preference
import prefs.PreferenceKey
import prefs.set
import prefs.value
import settings.Settings

/**
 * The settings screen's model: each row's [Preference] read from the app's preferences, and the
 * writes of its switches and sliders (app.player.menu.PreferenceSetter). Rows read in composition
 * follow every change of the stored values.
 */
class SettingsViewModel(private val preferences: SharedPreferences) : AppViewModel() {

    // Bumped on every change of a stored value; each row reads it, so composition follows changes.
    private val changes = mutableIntStateOf(0)
    // Kept here: SharedPreferences holds its listeners weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> changes.intValue++ }

    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun <T> value(key: PreferenceKey<T>): T {
        // This read is kept only for its snapshot dependency; without it, rows would stop updating
        // after a write.
        changes.intValue
        return preferences.value(key)
    }

    override fun <T> set(key: PreferenceKey<T>, value: T) {
        // Unlike setPreference, this does no font-scale conversion.
        preferences[key] = value
    }

    /** Stores a row's new value; the font-scale slider gives percent and the app reads a factor. */
    @Suppress("UNCHECKED_CAST")
    override fun setPreference(key: PreferenceKey<*>, value: Any?) {
        // For example, 120 from the slider stores 1.2f, and a non-numeric value fails the cast.
        // Other keys store the value as given, and null removes them.
        if (key === Settings.FONT_SCALE) preferences[Settings.FONT_SCALE] = (value as Number).toFloat() / 100f
        else preferences[key as PreferenceKey<Any?>] = value
    }

    /**
     * valueOf throws IllegalArgumentException if the stored name matches no NightMode.
     */
    fun nightMode() = Preference("Night mode", NightMode.valueOf(value(Settings.NIGHT_MODE)), icon = Icons.Outlined.Lightbulb)

    fun primaryToggle() = Preference("Primary toggle", value(Settings.PRIMARY_TOGGLE))

    fun dependentToggle() = Preference("Dependent toggle", value(Settings.DEPENDENT_TOGGLE), "Available while the primary toggle is off.")

    fun extraToggle() = Preference("Extra toggle", value(Settings.EXTRA_TOGGLE))

    fun recyclePreference() = Preference("Use trash", value(Settings.USE_TRASH), "Deleted files go to the trash first.")

    fun cameraPreference() = Preference("Album art only", value(Settings.ALBUM_ART_ONLY), "Show only the album art of the media store.")

    fun percentPreference() = Preference("Percent", value(Settings.PERCENT))

    /** The font scale in percent; the system's scale (stored as -1) shows as 100. */
    fun scalePreference(): Preference {
        val scale = value(Settings.FONT_SCALE)
        // A stored 1.25f shows as 125, and -1 shows as 100, the same as a stored 1.0f.
        return Preference("Font scale", if (scale == -1.0f) 100 else Math.round(scale * 100))
    }

    fun flagPreference() = Preference("Flag", value(Settings.FLAG))

    fun hidePreference() = Preference("Hide", value(Settings.HIDE))
}
