/*
 * Gathers the Settings keys behind the switch and slider rows in one object. @JvmField exposes
 * each key to Java callers as a plain static field rather than a getter.
 */
package app.player.menu

import settings.Settings

/** The keys PreferenceSetter writes, by the settings row that sets each (see viewmodels.SettingsViewModel). */
object PreferenceKeys {
    /** The appearance section's extra toggle. */
    @JvmField val firstSwitchKey = Settings.EXTRA_TOGGLE
    @JvmField val secondSwitchKey = Settings.HIDE
    @JvmField val thirdSwitchKey = Settings.USE_TRASH
    @JvmField val fourthSwitchKey = Settings.ALBUM_ART_ONLY
    /** The 0..100 slider. */
    @JvmField val firstSliderKey = Settings.PERCENT
    /** The 50..200 slider: the font scale in percent. */
    @JvmField val secondSliderKey = Settings.FONT_SCALE
    @JvmField val fifthSwitchKey = Settings.FLAG
}
