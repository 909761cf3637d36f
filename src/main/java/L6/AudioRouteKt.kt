/*
 * Turns a library path plus an optional key and order into a track-list route string through
 * buildAudioListPath.
 */
package L6

import I6.Order
import I6.ViewType
import V7.RouteBuilder
import android.net.Uri
import app.ui.menu.GroupMode

/**
 * The route to the tracks under [path] (as app/library/AudioRouteKt.kt builds it): [key] and
 * [order] default where null; [defaults] is the lowered call's mask of defaulted arguments.
 */
object AudioRouteKt {
    @Suppress("UNUSED_PARAMETER")
    fun direction(path: String, key: String?, order: GroupMode?, defaults: Int): String =
        app.library.buildAudioListPath(path, key ?: "@null", order ?: Order.DEFAULT)
}
