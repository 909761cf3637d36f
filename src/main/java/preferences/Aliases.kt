/*
 * Names the settings view model twice, and PreferenceSetter once, for code in this package.
 */
package preferences

typealias SettingsModel = viewmodels.SettingsViewModel
typealias SettingsState = viewmodels.SettingsViewModel
typealias PreferenceUpdater = app.player.menu.PreferenceSetter
