/*
 * Routes a settings row's new value into SettingsViewModel according to the row's index, and a
 * value of the wrong type fails its cast with ClassCastException. A night mode is stored by its
 * name, for example FOLLOW_SYSTEM, which SettingsViewModel.nightMode reads back with valueOf.
 */
package preferences

import config.NightMode
import settings.Settings
import viewmodels.SettingsViewModel

/**
 * The change callback of the settings rows that take the activity along (the screen passes its
 * system facade): [index] 0 stores the chosen night mode, 1 the primary toggle, 2 the dependent one.
 */
class PreferenceChangeHandler(
    private val model: SettingsViewModel,
    private val facade: Any?,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any index besides 0 and 1, not just 2, writes the dependent toggle.
        when (index) {
            0 -> model.setPreference(Settings.NIGHT_MODE, (value as NightMode).name)
            1 -> model.setPreference(Settings.PRIMARY_TOGGLE, value as Boolean)
            else -> model.setPreference(Settings.DEPENDENT_TOGGLE, value as Boolean)
        }
    }
}
