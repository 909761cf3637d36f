package app.playback2

import settings.Settings

/** Holds the key of the excluded folders under the name the folder screen uses. */
object PlaylistScreenContent {
    /** The excluded folders: Settings.EXCLUDED_FOLDERS. */
    @JvmField val defaultKeys = Settings.EXCLUDED_FOLDERS
}
