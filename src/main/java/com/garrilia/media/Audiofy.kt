package com.garrilia.media

import android.app.Application
import android.content.SharedPreferences

/** The application: it holds the app's preferences. */
class Audiofy : Application() {

    val preferences: SharedPreferences by lazy { getSharedPreferences("preferences", MODE_PRIVATE) }

    companion object {
        /** How many times the app was started. */
        val KEY_LAUNCH_COUNTER = prefs.PreferenceKey("launch_counter", 0)
    }
}
