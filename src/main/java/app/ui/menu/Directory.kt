package app.ui.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrilia.player.R

/**
 * The list screen every library and playlist list is built on: a top bar (the list's title and its
 * main actions; while items are selected, the count, the actions on the selection and a close button),
 * the search field while the search is open, and [viewModel]'s items grouped in a grid of [cells]
 * (with the search toggle, the order menu and the artwork actions at its head; see [ListItemContent]).
 * [key] makes each item's key; [onAction] receives the chosen actions; [itemContent] draws one item.
 */
@Composable
fun <T : Any> Directory(
    viewModel: SelectionModel,
    cells: GridCells,
    key: ((T) -> Any)? = null,
    contentPadding: PaddingValues = PaddingValues(),
    onAction: (Action) -> Unit = {},
    itemContent: @Composable (T) -> Unit,
) {
    val state = viewModel.state.collectAsState()
    val selecting = viewModel.selected.isNotEmpty()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { if (!selecting) Text(viewModel.metaData()?.title?.value ?: "") },
                navigationIcon = if (!selecting) null else ({
                    IconButton(onClick = { viewModel.clear() }) { Icon(Icons.Outlined.Close, contentDescription = null) }
                }),
                actions = { TopBarContent(viewModel, onAction, 3)(!selecting) },
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding)) {
            val query = state.value.second
            if (query != null)
                OutlinedTextField(
                    value = query,
                    onValueChange = { viewModel.search(it) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    singleLine = true,
                    placeholder = { Text(stringResource(R.string.search)) },
                )
            @Suppress("UNCHECKED_CAST")
            ListItemContent(
                viewModel,
                cells,
                key?.let { k -> { item: Any -> k(item as T) } },
                contentPadding,
                onAction,
            ) { item -> itemContent(item as T) }
        }
    }
}
