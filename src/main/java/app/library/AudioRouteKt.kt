package app.library

import android.net.Uri
import app.navigation.buildRoute
import app.ui.menu.GroupMode
import app.ui.menu.GroupModeAlphabetical
import app.ui.menu.ViewTypeList

// "@null" stands for an absent route argument.
internal fun buildAudioListPath(path: String, key: String = "@null", order: GroupMode = GroupModeAlphabetical): String {
    // The key is URI-encoded so slashes or spaces cannot break the route; the query is always
    // absent and order ascending.
    return buildRoute("_local_audios/$path", Uri.encode(key), "@null", order, true, ViewTypeList)
}

/**
 * The direction of the tracks list of one album, artist, genre or folder: [type] is "_album",
 * "_artist", "_genre" or "_folder" and [value] its name (a folder's full path).
 */
object TagKeyBuilder {
    fun build(type: String, value: String): String = buildAudioListPath(type, value)
}
