package settings

import prefs.PreferenceKey

/** The keys of the user's settings. */
object Settings {
    /** The user's font scale; -1 keeps the system's. */
    val FONT_SCALE = PreferenceKey("font_scale", -1.0f)
}
