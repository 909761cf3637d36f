/*
 * Maps a fixed integer index to one screen of the app and serves that mapping as the content of a
 * navigation destination. Each of the thirteen shared instances in the companion carries one
 * index, and invoke branches on it. Indexes 0 and 5 show screens that take no view model. The
 * other branches first require the current ViewModelStoreOwner, then resolve a Hilt view model
 * scoped to that owner and pass it to their screen; index 7 also reads the window width class
 * before showing the app bar. Any index without a branch of its own falls through to the genre
 * track list.
 */
package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.banner.LocalWindowSizeClass
import app.banner.WindowSizeClass
import app.banner.widthClass
import app.chip.LibraryComposables
import app.layout.constraints.ProfileScreen
import app.library.AlbumViewModel
import app.library.ArtistsScreen
import app.library.ArtistsViewModel
import app.library.CheckoutViewModel
import app.library.DetailsScreen
import app.library.FolderHeaderItems
import app.library.GenreViewModel
import app.library.LocalFoldersViewModel
import app.library.OrdersScreen
import app.library.TrackSummaryItems
import app.playback2.HomeViewModel
import app.playback2.PlaylistScreen
import app.playback2.PlaylistViewModel
import app.playback2.SettingsScreen
import app.player.AppViewModel
import app.player.CartViewModel
import app.player.PlayerViewModel
import app.player.ProjectViewModel
import app.player.menu.AppBar
import app.store.ui.SplashScreen
import app.ui.screen.ProjectScreen
import kotlin.jvm.functions.Function4

/**
 * One shared instance per index serves as a navigation destination content lambda; the index alone
 * picks the screen, and the back-stack entry and scope are not read.
 */
class ComposableDestination(private val index: Int) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Runs inside composition each time the destination is shown or recomposed. The view model
     * lookups below therefore reach the instance already held by the owner rather than building a
     * new one on every pass.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        when (index) {
            // Index 0 does not read LocalViewModelStoreOwner at all, unlike the view-model
            // branches that follow.
            0 -> SplashScreen.Content()

            1 -> {
                val owner = LocalViewModelStoreOwner.current
                    // checkNotNull throws IllegalStateException with this message when no owner is
                    // in scope. Its contract lets the compiler treat owner as non-null in the next
                    // call, and every view-model branch repeats this pair.
                    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

                // The view model type and the screen it feeds are paired only by index here, not
                // by matching names, so changing either side means checking the other.
                val viewModel = hiltViewModel<PlaylistViewModel>(viewModelStoreOwner = owner)
                SettingsScreen.Content(viewModel)
            }

            2 -> {
                val owner = LocalViewModelStoreOwner.current
                    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

                val viewModel = hiltViewModel<HomeViewModel>(viewModelStoreOwner = owner)
                PlaylistScreen.PlaylistContent(viewModel)
            }

            3 -> {
                val owner = LocalViewModelStoreOwner.current
                    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

                val viewModel = hiltViewModel<ProjectViewModel>(viewModelStoreOwner = owner)
                ProjectScreen.Content(viewModel)
            }

            4 -> {
                val owner = LocalViewModelStoreOwner.current
                    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

                val viewModel = hiltViewModel<PlayerViewModel>(viewModelStoreOwner = owner)
                ProfileScreen.Content(viewModel)
            }

            // Index 5, like index 0, renders directly with no owner check or view model.
            5 -> IntroScreen.Content()

            6 -> {
                val owner = LocalViewModelStoreOwner.current
                    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

                val viewModel = hiltViewModel<CartViewModel>(viewModelStoreOwner = owner)
                LibraryComposables.PullRefreshList(viewModel)
            }

            7 -> {
                val owner = LocalViewModelStoreOwner.current
                    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

                // 先获取 AppViewModel 实例
                val appViewModel = hiltViewModel<AppViewModel>(viewModelStoreOwner = owner)

                // 然后获取窗口大小信息
                val heightSizeClass = AppBar.height
                // The widthClass of the current LocalWindowSizeClass decides the branch below, so
                // a change in window width recomposes this branch.
                val windowSize = LocalWindowSizeClass.current
                val widthSizeClass = windowSize.widthClass

                when (widthSizeClass) {
                    // Compact and every other width currently render AppBar.Content with the same
                    // appViewModel.
                    WindowSizeClass.Compact -> {
                        // Compact 布局内容... appBar
                        AppBar.Content(appViewModel)
                    }

                    else -> {
                        // 其他大小布局内容...
                        AppBar.Content(appViewModel)
                    }
                }
            }

            8 -> {
                val owner = LocalViewModelStoreOwner.current
                    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

                val viewModel = hiltViewModel<AlbumViewModel>(viewModelStoreOwner = owner)
                OrdersScreen.Content(viewModel)
            }

            9 -> {
                val owner = LocalViewModelStoreOwner.current
                    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

                val viewModel = hiltViewModel<ArtistsViewModel>(viewModelStoreOwner = owner)

                DetailsScreen.Content(viewModel)
            }

            10 -> {
                val owner = LocalViewModelStoreOwner.current
                    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

                val viewModel = hiltViewModel<CheckoutViewModel>(viewModelStoreOwner = owner)
                // Unlike its neighbours, ArtistsScreen is called as a function rather than through
                // a Content member, and it receives the CheckoutViewModel.
                ArtistsScreen(viewModel)
            }

            11 -> {
                val owner = LocalViewModelStoreOwner.current
                    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

                val viewModel = hiltViewModel<LocalFoldersViewModel>(viewModelStoreOwner = owner)
                FolderHeaderItems.FolderList(viewModel)
            }

            else -> {
                // Reached for 12, the index of screen12, and for any other value outside 0 to 11,
                // negatives included.
                val owner = LocalViewModelStoreOwner.current
                    checkNotNull(owner) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

                val viewModel = hiltViewModel<GenreViewModel>(viewModelStoreOwner = owner)
                TrackSummaryItems.TrackSummaryList(viewModel)
            }
        }
    }

    /**
     * These instances are created once, when the class is loaded, so a caller that passes screenN
     * gets the same object each time.
     */
    companion object {
        val screen0 = ComposableDestination(0)
        val screen1 = ComposableDestination(1)
        val screen2 = ComposableDestination(2)
        val screen3 = ComposableDestination(3)
        val screen4 = ComposableDestination(4)
        val screen5 = ComposableDestination(5)
        val screen6 = ComposableDestination(6)
        val screen7 = ComposableDestination(7)
        val screen8 = ComposableDestination(8)
        val screen9 = ComposableDestination(9)
        val screen10 = ComposableDestination(10)
        val screen11 = ComposableDestination(11)
        /**
         * screen12 has no branch of its own and shows the genre list through the else case.
         */
        val screen12 = ComposableDestination(12)
    }
}
