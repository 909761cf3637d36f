package app.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The items a library pane lists. */
class LibraryPaneState(val items: List<Any>)

/**
 * A library pane: [state]'s items in a grid, each drawn by [itemContent]; a tap selects the item
 * through [onSelect]. [onAction] takes the actions the items' content raises.
 */
@Composable
fun ListPane(
    modifier: Modifier,
    state: LibraryPaneState,
    gridState: LazyGridState,
    onAction: (Any) -> Unit,
    contentPadding: PaddingValues,
    onSelect: (Any) -> Unit,
    itemContent: @Composable LazyGridItemScope.(Any) -> Unit,
) {
    LazyVerticalGrid(GridCells.Adaptive(160.dp), modifier, gridState, contentPadding) {
        items(state.items) { item ->
            androidx.compose.foundation.layout.Box(Modifier.clickable { onSelect(item) }) { itemContent(item) }
        }
    }
}
