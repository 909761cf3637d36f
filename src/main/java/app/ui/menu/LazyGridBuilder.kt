/*
 * Fills a lazy grid in a fixed order: a pinned spacer, the list's top-bar metadata, a search row,
 * then a header and its items for each map entry, and last a state footer driven by
 * [stateDelegate]. Sections appear in the map's iteration order.
 */
package app.ui.menu

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.model.AlbumKey
import app.model.ArtistKey
import app.model.FolderKey
import app.model.GenreKey
import app.model.MetaTitle
import app.model.TrackKey

class LazyGridBuilder(
    val map: Map<MetaTitle, List<Any>>,
    val onSectionClick: ((Any) -> Any)?,
    val itemContent: @Composable (Any) -> Unit,
    val resolver: SelectionModel,
    val onAction: (Action) -> Unit,
    val stateDelegate: State<*>
) : Function1<LazyGridScope, Unit> {

    override fun invoke(p1: LazyGridScope) = p1.run {
        item(span = defaultSpanLine, contentType = "_pinned_spacer") { Spacer(Modifier.fillMaxWidth()) }

        item(span = defaultSpanLine, contentType = "_list_meta") {
            TopBarContent(resolver, onAction, 1)(this)
        }

        item(span = defaultSpanLine, contentType = "_search_view") {
            Row { TopBarContent(resolver, onAction, 2)(this) }
        }

        // Header keys come from each key's value and item keys from [onSectionClick]. Lazy grid
        // keys must be unique across the whole grid, so a header value equal to an item key, or a
        // key repeated across sections, throws.
        map.forEach { (key, items: List<Any>) ->
            //add section
            item(
                key = when (key) {
                    is AlbumKey -> key.value
                    is ArtistKey -> key.value
                    is GenreKey -> key.value
                    is TrackKey -> key.value
                    is FolderKey -> key.value
                },
                span = defaultSpanLine,
                contentType = "_header"
            ) {
                ValueContent(key, Modifier)
            }
            // With a null [onSectionClick], items get no key and are tracked by position.
            items(
                items,
                key = onSectionClick?.let { click -> { item: Any -> click(item) } }
            ) { item ->
                itemContent(item)
            }
        }

        item(span = defaultSpanLine, contentType = "list_state") { SnackLayout(stateDelegate) }
    }
}
