/*
 * Turns a chosen menu or bar action into a call on the tracks view model. Implementing the
 * function type lets one instance serve as the onAction callback for both the list bars and every
 * row. Actions that need a dialog are only stored in the shared confirm state, for whichever
 * composable draws that dialog to act on; all others run at once.
 */
package app.library

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.core.util.findActivity
import app.ui.menu.ADD_TO_PLAYLIST
import app.ui.menu.ADD_TO_QUEUE
import app.ui.menu.CLEAR_SELECTION
import app.ui.menu.DELETE
import app.ui.menu.EDIT
import app.ui.menu.GO_TO_ALBUM
import app.ui.menu.GO_TO_ARTIST
import app.ui.menu.ItemState
import app.ui.menu.PLAY
import app.ui.menu.PROPERTIES
import app.ui.menu.SELECT_ALL
import app.ui.menu.SHARE
import app.ui.menu.SHUFFLE
import app.ui.menu.TOGGLE_LIKE
import com.garrilia.player.R

internal class ArtistsScreenLambda(
    private val viewModel: AudiosViewModel,
    private val context: Context,
    private val navigator: NavHostController,
    private val confirmState: MutableState<ItemState?>
) : (ItemState) -> Unit {

    override fun invoke(p1: ItemState) {
        val action = p1
        // Any action outside these branches throws IllegalStateException, so a new menu entry
        // needs a branch here too.
        when (action) {
            // These need a confirmation dialog first.
            ADD_TO_PLAYLIST, PROPERTIES -> confirmState.value = action
            SHUFFLE -> viewModel.shuffle()
            SHARE -> viewModel.share(context)
            PLAY -> viewModel.play(-1)
            ADD_TO_QUEUE -> viewModel.addToQueue()
            DELETE -> viewModel.delete(context.findActivity())
            TOGGLE_LIKE -> viewModel.toggleLike()
            GO_TO_ALBUM -> viewModel.goToAlbum(navigator)
            GO_TO_ARTIST -> viewModel.goToArtist(navigator)
            SELECT_ALL -> viewModel.selectAll(true)
            CLEAR_SELECTION -> viewModel.selectAll(false)
            EDIT -> viewModel.edit(navigator)
            else -> error("Action: $p1 not supported.")
        }
    }
}
