package app.playback2

import android.net.Uri

/**
 * The route that opens the playlist [name]'s tracks ([HomeViewModel.ROUTE]): no search query
 * ("@null", an absent argument), no grouping, ascending, the default view.
 */
fun direction(name: String): String =
    "_local_playlist_members/${Uri.encode(name)}/@null/@null/true/@null"
