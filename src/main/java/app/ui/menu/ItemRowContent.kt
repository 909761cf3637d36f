/*
 * Renders one element in one of three ways. Kind 0 passes the indexed item to caller-supplied item
 * content, and kind 1 draws a playlist row whose click reports that playlist. Any other kind draws
 * a navigation entry, using the saveable state holder kept in list.
 */
package app.ui.menu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import app.media.Playlist
import app.playlists.PlaylistRow

// Row content for lazy lists (kinds 0 and 1) and the content of a navigation entry (other kinds).
class ItemRowContent(
    val list: Any?,
    val content: Any?,
    val kind: Int,
) : @Composable (Any?, Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val item = (list as List<*>)[p2 as Int]
                val itemContent = content as @Composable LazyItemScope.(Any?) -> Unit
                itemContent(scope, item)
            }
            1 -> {
                val playlist = (list as List<*>)[p2 as Int] as Playlist
                val onClick = content as (Playlist) -> Unit
                // The click lambda captures this row's playlist, so the caller's handler learns
                // which playlist was tapped.
                val onItemClick = { onClick(playlist) }
                PlaylistRow(playlist, onItemClick, null)
            }
            else -> {
                val scope = p1 as AnimatedContentScope
                val backStackEntry = p2 as NavBackStackEntry
                val entries = (content as State<List<NavBackStackEntry>>).value
                // The entry is drawn only while it is still in the back stack state. Once it has
                // been popped, lastOrNull returns null and nothing is composed.
                val current = entries.lastOrNull { entry -> backStackEntry == entry }
                if (current != null) {
                    current.LocalOwnersProvider(list as SaveableStateHolder) {
                        EntryContent(scope, current)
                    }
                }
            }
        }
    }
}
