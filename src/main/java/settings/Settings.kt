/*
 * Declares each setting's SharedPreferences name and default as a single PreferenceKey instance.
 * SettingsViewModel compares keys by identity, so a new key with the name font_scale would not get
 * the percent conversion. FONT_SCALE holds a factor: after the slider sets 120, it holds 1.2f.
 */
package settings

import prefs.PreferenceKey

/** The keys of the user's settings. */
object Settings {
    /** The user's font scale; -1 keeps the system's. */
    val FONT_SCALE = PreferenceKey("font_scale", -1.0f)

    // The keys the settings screen writes (viewmodels.SettingsViewModel) and the app reads.
    /** The name of a config.NightMode: dark, light or following the system. */
    val NIGHT_MODE = PreferenceKey("night_mode", "FOLLOW_SYSTEM")
    /** Appearance toggles: the dependent one can be changed only while the primary one is off. */
    val PRIMARY_TOGGLE = PreferenceKey("primary_toggle", false)
    /**
     * Written by PreferenceChangeHandler with index 2, or with any index above 1.
     */
    val DEPENDENT_TOGGLE = PreferenceKey("dependent_toggle", false)
    /**
     * Shown by SettingsViewModel.extraToggle; false until set.
     */
    val EXTRA_TOGGLE = PreferenceKey("extra_toggle", false)
    /** Deleting moves files to the trash (MediaStore.createTrashRequest) instead of removing them. */
    val USE_TRASH = PreferenceKey("use_trash", false)
    /** Artwork comes only from the media store's album art (app.main.MediaUriMapper). */
    val ALBUM_ART_ONLY = PreferenceKey("album_art_only", false)
    /** The 0..100 slider of the general section. */
    val PERCENT = PreferenceKey("percent", 50)
    /**
     * FLAG and HIDE back the rows of the same names in SettingsViewModel.
     */
    val FLAG = PreferenceKey("flag", false)
    val HIDE = PreferenceKey("hide", false)
    /** The folders excluded from the library (full paths); null until one is excluded. */
    val EXCLUDED_FOLDERS = PreferenceKey<Set<String>?>("excluded_folders", null)
    /**
     * Deleting tracks asks the system's confirmation first; turned off, the app deletes the tracks
     * it may delete itself without asking (the track list's delete passes it on, negated, as
     * skipWarning).
     */
    val CONFIRM_DELETE = PreferenceKey("confirm_delete", true)
}
