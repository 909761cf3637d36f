/*
 * Holds the app-wide objects: the preferences file, the playlist database, the repository built on
 * it and coil's image loader, each made on first use. Each process start increments a stored
 * launch counter.
 */
package com.garrilia.media

import android.app.Application
import android.content.SharedPreferences
import app.main.ImageLoaderFactory
import app.main.MediaUriMapper
import app.player.AudioRepository
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.zs.core.db.Realm
import prefs.set
import prefs.value

/** The application: it holds the app's preferences, counts each start, and gives coil the app's image loader. */
open class Audiofy : Application(), coil.ImageLoaderFactory {

    /**
     * Lazy, yet onCreate reads it at once, so it is in practice created at process start.
     */
    val preferences: SharedPreferences by lazy { getSharedPreferences("preferences", MODE_PRIVATE) }

    override fun onCreate() {
        super.onCreate()
        // Reads the stored count and writes back one more, so the counter rises once per process
        // start, not once per screen opened.
        preferences[KEY_LAUNCH_COUNTER] = preferences.value(KEY_LAUNCH_COUNTER) + 1
    }

    /** The app's one playlist database. */
    val realm: Realm by lazy { Realm.open(this) }

    /** The repository the view models share, over [realm] and the device's media library. */
    val repository: AudioRepository by lazy { AudioRepository(this, realm) }

    /**
     * The image loader the screens share (the first commit's ImageLoaderSingleton inlines it): artwork through
     * MediaUriMapper, and the memory and disk caches of ImageLoaderFactory, both enabled.
     */
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this)
        .components { add(MediaUriMapper(this@Audiofy)) }
        .memoryCache { ImageLoaderFactory(this, 0)() as MemoryCache }
        .diskCache { ImageLoaderFactory(this, 1)() as DiskCache }
        .build()

    /**
     * The companion keeps the key in one place, so every reader of the counter uses the same name.
     */
    companion object {
        /** How many times the app was started. */
        val KEY_LAUNCH_COUNTER = prefs.PreferenceKey("launch_counter", 0)
    }
}
