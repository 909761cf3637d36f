package app.playback2

import com.garrilia.media.core.playback.Playback

/** The rules a playlist's name must keep beyond not being blank. */
object PlaylistNames {
    /** The prefix of the app's own playlists ([Playback.QUEUE_ID], recent, favourite). */
    private val reserved = Playback.QUEUE_ID.substringBeforeLast('.') + "."

    /** False for names with control characters (line breaks, tabs) and for the app's own names. */
    fun isValid(name: String): Boolean =
        name.none { it.isISOControl() } && !isReserved(name)

    /** Whether [name] is one of the app's own playlists, which the user's lists leave out. */
    fun isReserved(name: String): Boolean = name.startsWith(reserved)
}
