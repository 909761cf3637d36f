/*
 * Holds a single recompose lambda that renders one of eleven composables, picked by [kind] and fed
 * the two captured arguments [first] and [second].
 */
package app.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.billing.ProductDetails
import app.effects.PlaybackArea
import app.library.AlbumRow
import app.library.ArtistRow
import app.library.FolderTitle
import app.library.TrackSummary
import app.player.EqualizerState
import app.player.PlayerViewModel
import app.player.ProjectState
import app.player.menu.PlayerMenu
import app.player.menu.PlayerMenuState
import app.playlists.PropertiesDialog
import app.ui.screen.ProjectScreen
import app.screen.PlayerScreen
import app.store.AlbumItem
import app.store.ArtistItem
import app.store.GenreItem

// Recomposes one of several composables, chosen by [kind], with the captured arguments.
class ContentRecomposer(val changed: Int, val kind: Int, val first: Any, val second: Any) :
    Function2<Composer?, Int, Unit> {

    /**
     * Each branch casts [first] to the model its composable takes and, in most branches, [second]
     * to a Modifier, so a kind captured with the wrong types throws ClassCastException during
     * composition. Any kind outside 0 to 9 falls through to PlayerScreen.
     */
    @Composable
    override fun invoke(composer: Composer?, flags: Int) = when (kind) {
        0 -> SelectionContent(
            first as SelectionModel,
            second as Modifier,
        )
        // Kind 1 is the one branch where [first] is a list and [second] is a callback rather than
        // a Modifier.
        1 -> PropertiesDialog(
            first as List<Any>,
            second as Function1<Any, Unit>
        )
        2 -> AlbumRow(
            first as AlbumItem,
            second as Modifier,
        )
        3 -> ArtistRow(
            first as ArtistItem,
            second as Modifier,
        )
        4 -> FolderTitle(
            first as String,
            second as Modifier,
        )
        // Kind 5 passes a GenreItem into TrackSummary, so the caller must capture a genre item
        // here.
        5 -> TrackSummary(
            first as GenreItem,
            second as Modifier,
        )
        6 -> ProjectScreen(
            first as ProjectState,
            second as Modifier,
        )
        7 -> PlaybackArea(
            first as EqualizerState,
            second as Modifier,
        )
        8 -> PlayerMenu(
            first as PlayerMenuState,
            second as Modifier,
        )
        9 -> ProductDetails(
            first as Map<*, *>,
            second as Modifier,
        )
        else -> PlayerScreen(
            first as PlayerViewModel,
            second as Modifier,
        )
    }
}
