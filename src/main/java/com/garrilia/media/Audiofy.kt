package com.garrilia.media

import android.app.Application
import android.content.SharedPreferences
import app.player.AudioRepository
import com.zs.core.db.Realm

/** The application: it holds the app's preferences. */
open class Audiofy : Application() {

    val preferences: SharedPreferences by lazy { getSharedPreferences("preferences", MODE_PRIVATE) }

    /** The app's one playlist database. */
    val realm: Realm by lazy { Realm.open(this) }

    /** The repository the view models share, over [realm] and the device's media library. */
    val repository: AudioRepository by lazy { AudioRepository(this, realm) }
    companion object {
        /** How many times the app was started. */
        val KEY_LAUNCH_COUNTER = prefs.PreferenceKey("launch_counter", 0)
    }
}
