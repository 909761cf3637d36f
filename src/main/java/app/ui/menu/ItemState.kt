package app.ui.menu

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A menu action: its key [id], the string resource of its [title] and its [icon]. The actions are
 * single shared instances, so callers compare them by identity (`when (action) { PlayAction -> … }`).
 */
open class ItemState(
    val id: String,
    @StringRes val title: Int,
    val icon: ImageVector,
) {
    /** The same resource as [title]; some menus read it under this name. */
    val label: Int get() = title

    override fun toString() = id
}
