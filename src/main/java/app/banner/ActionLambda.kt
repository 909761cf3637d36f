/*
 * Holds the callbacks that work on Compose layer, drawing, semantics, navigation, grid and
 * constraint scopes, each created as an instance of this one class. Every branch first casts its
 * argument to the type it needs, so an argument of the wrong type throws ClassCastException.
 * Branches that act on a scope or builder return Unit; the others return a value taken from the
 * argument, such as a text id, a grid span, a transition or one field of a media item. Indexes 0
 * to 28 have their own branches, and every other value, negatives included, reaches the final
 * constraint branch.
 */
package app.banner

import android.content.ContentUris
import android.net.Uri
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.ui.window.DialogProperties
import androidx.media3.ui.PlayerView
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.dialog
import app.library.AlbumViewModel
import app.library.ArtistsViewModel
import app.library.CheckoutViewModel
import app.library.GenreViewModel
import app.library.LocalFoldersViewModel
import app.playback2.HomeViewModel
import app.playback2.PlaylistViewModel
import main.ComposableLambdas
import main.Transitions
import main.dimensions
import app.layout.constraints.ControlKeys
import routes.screen
import app.player.menu.PreferenceSettings
import app.media.Album
import app.media.Artist
import app.media.Audio
import app.media.Genre
import app.media.Member
import app.media.Playlist
import app.ui.menu.ItemState

/**
 * Several small one-argument lambdas in one class; [index] selects the one that runs.
 */
class ActionLambda(private val index: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (index) {
            0 -> {
                val scope = input as GraphicsLayerScope
                // Offscreen compositing renders the layer into its own buffer first, so later
                // drawing in it blends with the layer's own pixels rather than with what lies
                // behind it.
                scope.compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }

            1 -> {
                val scope = input as ContentDrawScope
                // Content is drawn first so that the two edge passes that follow are painted on
                // top of it.
                scope.drawContent()
                scope.drawEdge(true)
                scope.drawEdge(false)
                Unit
            }

            2 -> {
                val receiver = input as SemanticsPropertyReceiver
                // Accessibility services announce the element as a tab.
                receiver.role = Role.Tab
                Unit
            }

            3 -> {
                val view = input as PlayerView
                // Clearing the player detaches the view from whatever player it was showing.
                view.player = null
                Unit
            }

            4 -> {
                val uri = input as Uri
                // parseId reads the last path segment as a number, so a URI ending in /42 gives
                // "42"; a non-numeric last segment throws NumberFormatException.
                ContentUris.parseId(uri).toString()
            }

            5 -> {
                input as G.w_2
                // The span covers as many cells as the argument's maxLineSpan reports; branches 6
                // and 18 build the same span.
                GridItemSpan(input.maxLineSpan)
            }

            6 -> {
                input as G.w_2
                GridItemSpan(input.maxLineSpan)
            }

            // Branches 7 to 20 return a single field of the typed item, or Unit after the cast for
            // the ItemState branches, so those branches only check the argument's type.
            7 -> (input as Playlist).name
            8 -> (input as Member).uri
            9 -> (input as Playlist).name
            10 -> (input as Album).id
            11 -> {
                input as ItemState
                Unit
            }

            12 -> (input as Artist).id
            13 -> {
                input as ItemState
                Unit
            }

            14 -> (input as Audio).id
            15 -> {
                input as ItemState
                Unit
            }

            16 -> (input as Genre).id
            17 -> {
                input as ItemState
                Unit
            }

            18 -> {
                input as G.w_2
                GridItemSpan(input.maxLineSpan)
            }

            19 -> (input as Audio).id
            20 -> (input as Member).uri
            21 -> {
                input // unidentified type (F0.V_2); the argument is not used
                Unit
            }

            // Returns the argument unchanged, whatever its type, null included.
            22 -> input
            23 -> {
                val builder = input as NavOptionsBuilder
                // Inclusive popping removes the storage-permission destination itself along with
                // everything above it, so Back cannot return to that screen.
                builder.popUpTo("_route_storage_permission") {
                    inclusive = true
                }
                Unit
            }

            24 -> {
                input as AnimatedContentTransitionScope<*>
                // The scope is only cast; branches 24 and 25 return the fixed enter and exit
                // transitions whichever destinations are involved.
                Transitions.enter
            }

            25 -> {
                input as AnimatedContentTransitionScope<*>
                Transitions.exit
            }

            26 -> {
                // Registers every destination of the navigation graph.
                val builder = input as NavGraphBuilder
                builder.screen("route_about_us", ComposableLambdas.aboutUs)
                builder.screen("_route_storage_permission", ComposableLambdas.storagePermission)
                builder.screen("route_library", ComposableLambdas.library)
                builder.screen(PreferenceSettings.route, ComposableLambdas.settings)
                builder.screen(AlbumViewModel.route, ComposableLambdas.albums)
                builder.screen(ArtistsViewModel.route, ComposableLambdas.artists)
                builder.screen(CheckoutViewModel.route, ComposableLambdas.checkout)
                builder.screen(LocalFoldersViewModel.route, ComposableLambdas.folders)
                builder.screen(GenreViewModel.route, ComposableLambdas.genres)
                builder.screen(PlaylistViewModel.route, ComposableLambdas.playlist)
                builder.screen(HomeViewModel.route, ComposableLambdas.home)
                // {_data} is a path argument, so navigating to tag_editor/ followed by a value
                // fills _data with that value.
                builder.screen("tag_editor/{_data}", ComposableLambdas.tagEditor)
                // A dialog destination is shown in a window above the current screen instead of
                // replacing it.
                builder.dialog(
                    "audio_fx",
                    dialogProperties = DialogProperties(),
                    content = ComposableLambdas.audioFx
                )
                builder.screen("route_console", ComposableLambdas.console)
                Unit
            }

            27 -> {
                val scope = input as ConstrainScope
                val parent = scope.parent
                // Linking all four edges to the parent and filling both dimensions makes the
                // element exactly as large as its parent; branch 28 does the same.
                scope.linkTo(parent.start, parent.top, parent.end, parent.bottom)
                val dimension = Dimension.fillToConstraints
                scope.dimensions(dimension, dimension)
                Unit
            }

            28 -> {
                val scope = input as ConstrainScope
                val parent = scope.parent
                scope.linkTo(parent.start, parent.top, parent.end, parent.bottom)
                val dimension = Dimension.fillToConstraints
                scope.dimensions(dimension, dimension)
                Unit
            }

            else -> {
                val scope = input as ConstrainScope
                val reference = ControlKeys.reference
                scope.top.linkTo(reference.top)
                scope.bottom.linkTo(reference.bottom)
                // With top and bottom tied to the reference, a bias of 1.0 pushes the element to
                // the reference's bottom edge whenever it is shorter than that span.
                scope.verticalBias = 1.0f
                val dimension = Dimension.fillToConstraints
                scope.width = dimension
                Unit
            }
        }
    }

}
