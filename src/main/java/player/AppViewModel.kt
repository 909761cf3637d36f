package player

import androidx.lifecycle.ViewModel
import app.player.menu.PreferenceSettings
import prefs.PreferenceKey

/** The settings model under the name PreferenceSetter gives it; viewmodels.SettingsViewModel is the one kind. */
abstract class AppViewModel : ViewModel(), PreferenceSettings {
    /** Stores a settings row's new value under [key]. */
    abstract fun setPreference(key: PreferenceKey<*>, value: Any?)
}
