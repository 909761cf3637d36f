package app.playback2

import app.banner.SnackbarDuration

/** How long the playlist screens' messages stay. */
object TimeConstants {
    /** Error messages stay until dismissed, so that they are read. */
    @JvmField val DEFAULT_TIMEOUT = SnackbarDuration.Long
}
