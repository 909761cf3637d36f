package app.ui.menu

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Checklist
import androidx.compose.material.icons.outlined.FilterNone
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.SortByAlpha
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material.icons.outlined.Title
import androidx.compose.ui.graphics.vector.ImageVector
import com.garrilia.player.R

/**
 * A way to sort and group a list (an entry of its order menu). A list model holds the current one
 * in [SelectionModel.filter] and offers its choices in [SelectionModel.orders].
 */
open class GroupMode(id: String, @StringRes title: Int, icon: ImageVector) : ItemState(id, title, icon)

/** One section holding every item. */
object GroupModeNone : GroupMode("group_by_none", R.string.none, Icons.Outlined.FilterNone)

/** One section per first letter of the item's name. */
object GroupModeAlphabetical : GroupMode("group_by_alphabetical", R.string.alphabetical, Icons.Outlined.SortByAlpha)

object TitleOrder : GroupMode("order_by_title", R.string.title, Icons.Outlined.Title)

object DurationSortOrder : GroupMode("order_by_duration", R.string.duration, Icons.Outlined.Timer)

object DataPathSortOrder : GroupMode("order_by_path", R.string.path, Icons.Outlined.Folder)

/** Starts multi-select mode on a list. */
object MultiSelectAction : ItemState("action_multi_select", R.string.multi_select, Icons.Outlined.Checklist)
