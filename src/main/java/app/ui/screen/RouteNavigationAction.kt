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
import app.main.Helpers
import app.main.NavOptionsConfig

/**
 * Each routeIndex maps to one destination; 0 and 6 call n() on the navigator, and any index above
 * 12 falls back to the console route.
 */
class RouteNavigationAction(val navigator: z_2, val routeIndex: Int) : () -> Unit {
    override fun invoke() {
        when (routeIndex) {
            0 -> navigator.n()
            1 -> {
                // The route value is read only for its side effect of initialising its holder; the
                // direction is built from literals.
                val route = GenreViewModel.route
                z_2.m(navigator, RouteBuilder.build("_local_genres", "@null", "@null", Order.DEFAULT, true, ViewType.DEFAULT), null, 6)
            }
            2 -> {
                val route = AudiosViewModel.route
                z_2.m(navigator, AudioRouteKt.direction("_every", null, null, 62), null, 6)
            }
            3 -> {
                val route = ArtistsViewModel.route
                z_2.m(navigator, RouteBuilder.build("_local_audio_artists", "@null", "@null", Order.DEFAULT, true, ViewType.DEFAULT), null, 6)
            }
            4 -> {
                val route = MembersViewModel.route
                // Opens the members list of the favourites playlist.
                z_2.m(navigator, MembersRouteKt.direction(Playback.FAVOURITE_ID), null, 6)
            }
            5 -> z_2.m(navigator, "route_about_us", null, 6)
            6 -> navigator.n()
            7 -> {
                val textStyle = Helpers.textStyle
                // Library, folders, albums, playlists and settings are opened with navigation
                // options built from NavOptionsConfig; the other routes use defaults.
                z_2.m(navigator, "route_library", d5.b_2.F(NavOptionsConfig(navigator, 0)), 4)
            }
            8 -> {
                val route = LocalFoldersViewModel.route
                val direction = RouteBuilder.build("_local_folders", "@null", "@null", Order.DEFAULT, true, ViewType.DEFAULT)
                val textStyle = Helpers.textStyle
                val options = NavOptionsConfig(navigator, 0)
                z_2.m(navigator, direction, d5.b_2.F(options), 4)
            }
            9 -> {
                val route = AlbumViewModel.route
                val direction = RouteBuilder.build("_local_audio_albums", "@null", "@null", Order.DEFAULT, true, ViewType.DEFAULT)
                val textStyle = Helpers.textStyle
                val options = NavOptionsConfig(navigator, 0)
                z_2.m(navigator, direction, d5.b_2.F(options), 4)
            }
            10 -> {
                val route = PlaylistViewModel.route
                val direction = RouteBuilder.build("_local_playlists", "@null", "@null", Order.DEFAULT, true, ViewType.DEFAULT)
                val textStyle = Helpers.textStyle
                val options = NavOptionsConfig(navigator, 0)
                z_2.m(navigator, direction, d5.b_2.F(options), 4)
            }
            11 -> {
                // Touches the settings instance so it is initialised before navigating.
                PreferenceSettings.instance.javaClass
                val textStyle = Helpers.textStyle
                z_2.m(navigator, "settings", d5.b_2.F(NavOptionsConfig(navigator, 0)), 4)
            }
            12 -> z_2.m(navigator, "route_console", null, 6)
            else -> z_2.m(navigator, "route_console", null, 6)
        }
    }
}
