/*
 * Chooses what a library section shows from a state code: a spinner with a loading message, an
 * empty-state message, or a LazyRow filled by LibraryListBuilder. ListPaneContent wraps ListPane,
 * turning the outer padding into a modifier.
 */
package app.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.player.CartViewModel
import app.ui.Placeholder
import app.ui.list.LibraryPaneState
import app.ui.list.ListPane
import com.garrilia.player.R

/** Shows loading (0), empty (1) or the row of items (any other value) of a library section. */
@Composable
internal fun LibrarySection(
    value: Int,
    listState: LazyListState,
    contentPadding: PaddingValues,
    arrangement: Arrangement.Horizontal,
    items: List<Any>?,
    key: ((Any) -> Any)?,
    state: CartViewModel,
    kind: Int,
) {
    // Only 0 and 1 are special. Every other code, negative ones included, shows the row, even when
    // items is null; in that case the row holds just the spacer.
    when (value) {
        0 -> {
            val loadingMessage = stringResource(R.string.loading)
            Placeholder(
                { CircularProgressIndicator() },
                Modifier,
                true,
                {},
                { Text(text = loadingMessage) },
            )
        }
        1 -> {
            val emptyMessage = stringResource(R.string.empty)
            // This is the same placeholder layout as loading, but with an empty icon slot instead
            // of the spinner.
            Placeholder(
                {},
                Modifier,
                true,
                {},
                { Text(text = emptyMessage) },
            )
        }
        else -> {
            // The caller owns listState, so the scroll position survives recomposition and
            // switches between codes.
            LazyRow(
                state = listState,
                contentPadding = contentPadding,
                horizontalArrangement = arrangement,
                verticalAlignment = Alignment.CenterVertically,
                content = LibraryListBuilder(items, key, state, kind),
            )
        }
    }
}

@Composable
internal fun ListPaneContent(
    padding: PaddingValues,
    paneState: LibraryPaneState,
    gridState: LazyGridState,
    onAction: (Any) -> Unit,
    contentPadding: PaddingValues,
    onSelect: (Any) -> Unit,
    itemContent: @Composable LazyGridItemScope.(Any) -> Unit,
) {
    // Arguments are passed by position, so their order must match ListPane's parameters.
    // contentPadding is forwarded separately from the padding applied as a modifier.
    ListPane(
        Modifier.padding(padding),
        paneState,
        gridState,
        onAction,
        contentPadding,
        onSelect,
        itemContent,
    )
}
