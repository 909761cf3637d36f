/*
 * Maps a fixed route index to one navigation call on the given navigator each time it is invoked.
 * Indices 0 and 6 go up. Indices 1–5 and 12 navigate without options, while 7–11 also pass
 * navOptions built from a fresh NavOptionsConfig(navigator, 0). Local list screens are addressed
 * through RouteBuilder.build with the same null markers, default order, true flag and default view
 * type, differing only in the first key.
 */
package app.ui.screen

import I6.Order
import I6.ViewType
import K6.MembersRouteKt
import K6.MembersViewModel
import K6.PlaylistViewModel
import L6.AlbumViewModel
import L6.ArtistsViewModel
import L6.AudioRouteKt
import L6.AudiosViewModel
import L6.GenreViewModel
import L6.LocalFoldersViewModel
import Q6.PreferenceSettings
import V7.RouteBuilder
import com.garrilia.media.core.playback.Playback
import r2.z_2
import androidx.navigation.navOptions
import app.main.NavOptionsConfig

class RouteNavigationAction(val navigator: z_2, val routeIndex: Int) : () -> Unit {
    override fun invoke() {
        when (routeIndex) {
            0 -> navigator.navigateUp()
            1 -> {
                val route = GenreViewModel.route
                navigator.navigate(RouteBuilder.build("_local_genres", "@null", "@null", Order.DEFAULT, true, ViewType.DEFAULT))
            }
            2 -> {
                val route = AudiosViewModel.route
                // Audio lists use AudioRouteKt.direction instead of RouteBuilder, with key
                // "_every", two nulls and 62.
                navigator.navigate(AudioRouteKt.direction("_every", null, null, 62))
            }
            3 -> {
                val route = ArtistsViewModel.route
                navigator.navigate(RouteBuilder.build("_local_audio_artists", "@null", "@null", Order.DEFAULT, true, ViewType.DEFAULT))
            }
            4 -> {
                val route = MembersViewModel.route
                // Opens the members route for Playback.FAVOURITE_ID.
                navigator.navigate(MembersRouteKt.direction(Playback.FAVOURITE_ID))
            }
            5 -> navigator.navigate("route_about_us")
            6 -> navigator.navigateUp()
            7 -> {
                // From here through index 11, each navigation carries options from a new
                // NavOptionsConfig(navigator, 0).
                navigator.navigate("route_library", navOptions(NavOptionsConfig(navigator, 0)))
            }
            8 -> {
                val route = LocalFoldersViewModel.route
                val direction = RouteBuilder.build("_local_folders", "@null", "@null", Order.DEFAULT, true, ViewType.DEFAULT)
                val options = NavOptionsConfig(navigator, 0)
                navigator.navigate(direction, navOptions(options))
            }
            9 -> {
                val route = AlbumViewModel.route
                val direction = RouteBuilder.build("_local_audio_albums", "@null", "@null", Order.DEFAULT, true, ViewType.DEFAULT)
                val options = NavOptionsConfig(navigator, 0)
                navigator.navigate(direction, navOptions(options))
            }
            10 -> {
                val route = PlaylistViewModel.route
                val direction = RouteBuilder.build("_local_playlists", "@null", "@null", Order.DEFAULT, true, ViewType.DEFAULT)
                val options = NavOptionsConfig(navigator, 0)
                navigator.navigate(direction, navOptions(options))
            }
            11 -> {
                // Reads the settings route holder before navigating to its route.
                PreferenceSettings.route
                navigator.navigate("settings", navOptions(NavOptionsConfig(navigator, 0)))
            }
            // Indices outside 0–12, such as 13 or -1, fall to the else branch and open the console
            // route, as 12 does.
            12 -> navigator.navigate("route_console")
            else -> navigator.navigate("route_console")
        }
    }
}
