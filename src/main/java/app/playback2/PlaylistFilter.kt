/*
 * Turns the raw filter triple and the playlist list into grouped lists. It applies the name query,
 * then the order, then the grouping mode.
 */
package app.playback2

import app.media.Playlist
import app.ui.menu.GroupMode
import app.ui.menu.GroupModeAlphabetical
import app.ui.menu.GroupModeNone

internal fun filterPlaylists(
    param: Triple<*, *, *>,
    playlists: List<Playlist>
): Map<GroupKey, List<Playlist>> {
    // The triple holds the group mode, the optional query and the ascending flag, in that order; a
    // wrong type there makes these casts throw.
    val filter = param.component1() as GroupMode
    val queryDecoded = param.component2() as String?
    val ascending = param.component3() as Boolean
    var list = playlists
    if (queryDecoded != null) {
        list = list.filter { it.name.contains(queryDecoded, ignoreCase = true) }
    }
    if (!ascending) {
        // Descending order is just the incoming list reversed, so it relies on the list's existing
        // order.
        list = list.reversed()
    }
    return when (filter) {
        // Without grouping, every playlist sits under a single key with an empty name.
        GroupModeNone -> mapOf(GroupKey("") to list)
        GroupModeAlphabetical -> {
            // Groups the playlists by the upper-cased first letter of their name
            val mapOf = mutableMapOf<GroupKey, MutableList<Playlist>>()
            list.forEach { playlist ->
                val first = playlist.name.uppercase()[0].toString()
                // Items keep their list order within a letter, for example "rock" then "Rap" both
                // land under "R" in that order.
                mapOf.getOrPut(GroupKey(first)) { mutableListOf() }.add(playlist)
            }
            mapOf
        }
        else -> throw IllegalStateException("$filter invalid")
    }
}
