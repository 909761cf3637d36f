/*
 * Forwards a key unchanged to app.playback2.direction and returns the route string that function
 * builds.
 */
package K6

import I6.Order
import I6.ViewType
import android.net.Uri
import V7.RouteBuilder

/** The route to a playlist's members ([MembersViewModel.route]). */
object MembersRouteKt {
    fun direction(key: String): String =
        app.playback2.direction(key)
}
