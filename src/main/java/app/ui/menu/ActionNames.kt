package app.ui.menu

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Deselect
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Shuffle
import com.garrilia.player.R

/*
 * The menu actions under the constant names the track list's handlers use. The Java actions keep
 * their one shared instance; these names point at it.
 */
val PLAY: ItemState = PlayAction.instance
val ADD_TO_PLAYLIST: ItemState = AddToPlaylistAction.instance
val ADD_TO_QUEUE: ItemState = AddToQueueAction.instance
val DELETE: ItemState = DeleteAction.instance
val EDIT: ItemState = EditAction.instance
val GO_TO_ALBUM: ItemState = GoToAlbumAction.instance
val GO_TO_ARTIST: ItemState = GoToArtistAction.instance
val PROPERTIES: ItemState = PropertiesAction.instance
val SELECT_ALL: ItemState = SelectAllAction.instance

object ShuffleAction : ItemState("action_shuffle", R.string.shuffle, Icons.Outlined.Shuffle)
object ShareAction : ItemState("action_share", R.string.share, Icons.Outlined.Share)
object ToggleLikeAction : ItemState("action_toggle_like", R.string.favourite, Icons.Outlined.FavoriteBorder)
object ClearSelectionAction : ItemState("action_clear_selection", R.string.clear_selection, Icons.Outlined.Deselect)

val SHUFFLE: ItemState = ShuffleAction
val SHARE: ItemState = ShareAction
val TOGGLE_LIKE: ItemState = ToggleLikeAction
val CLEAR_SELECTION: ItemState = ClearSelectionAction
