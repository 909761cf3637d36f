package app.player.menu

import prefs.PreferenceKey

/** Reads and writes the app's preferences by key (the settings view model is one). */
interface PreferenceHost {
    /** The stored value of [key], or its default. */
    fun <T> value(key: PreferenceKey<T>): T

    /** Stores [value] under [key]; null removes it. */
    operator fun <T> set(key: PreferenceKey<T>, value: T)
}
