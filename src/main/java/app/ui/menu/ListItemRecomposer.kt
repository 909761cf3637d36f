/*
 * Recomposes the list content by forwarding the captured view model, grid cells, click callback,
 * padding, action callback and item content to ListItemContent.
 */
package app.ui.menu

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ListItemRecomposer(
    val viewModel: SelectionModel,
    val cells: GridCells,
    val onItemClick: ((Any) -> Any)?,
    val contentPadding: PaddingValues?,
    val onAction: (Action) -> Unit,
    val itemContent: @Composable (Any) -> Unit,
    val changed: Int,
    val changed2: Int
) : @Composable () -> Unit {

    /**
     * A null [contentPadding] or [onItemClick] is passed on as is.
     */
    @Composable
    override fun invoke() {
        ListItemContent(
            viewModel,
            cells,
            onItemClick,
            contentPadding,
            onAction,
            itemContent
        )
    }
}
