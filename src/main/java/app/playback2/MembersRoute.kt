package app.playback2

import android.net.Uri
import app.navigation.buildRoute
import app.ui.menu.GroupModeNone
import app.ui.menu.ViewTypeList

/**
 * The route that opens the playlist [name]'s tracks ([HomeViewModel.route]): no search query
 * ("@null"), not grouped, ascending, as a list.
 */
fun direction(name: String): String =
    buildRoute("_local_playlist_members", Uri.encode(name), "@null", GroupModeNone, true, ViewTypeList)
