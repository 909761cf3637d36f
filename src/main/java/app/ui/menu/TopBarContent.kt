/*
 * Builds the action area of a top bar from a SelectionModel, choosing a layout by kind and routing
 * taps back through onSelect or the model. Each dropdown's open flag is created with remember
 * inside its branch, so it persists while that branch stays composed and starts closed again when
 * the branch is re-entered. Overflow rows for the item list are delegated to DropdownMenuContent
 * with kind 0, which skips the same first two items shown here as icon buttons. The scope
 * parameter is read only in the fallback branch, where it must hold a Boolean.
 */
package app.ui.menu

import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.icons.searchIcon
import app.ui.components.ActionIconButton
import app.ui.search.searchMenuContent

/**
 * Content bodies for the top app bar actions (kinds 0 and 2), the artwork list item (kind 1)
 * and the action set chosen by a boolean flag (any other kind).
 */
class TopBarContent(
    val model: SelectionModel,
    val onSelect: (ItemState) -> Unit,
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // Using getOrNull means a list with zero or one item renders only the buttons it
                // has and does not fail.
                val items = model.items()
                items.getOrNull(0)?.let { item ->
                    ActionIconButton(onClick = { onSelect(item) }, icon = item.icon)
                }
                items.getOrNull(1)?.let { item ->
                    ActionIconButton(onClick = { onSelect(item) }, icon = item.icon)
                }
                // Items beyond the first two go into an overflow menu.
                if (items.size > 2) {
                    val expanded = remember { mutableStateOf(false) }
                    // The MoreVert button toggles the menu and the menu's dismiss request closes
                    // it. Both write the same remembered flag.
                    IconButton(onClick = { expanded.value = !expanded.value }) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                        DropdownMenu(
                            expanded = expanded.value,
                            onDismissRequest = { expanded.value = false },
                        ) {
                            DropdownMenuContent(0, onSelect, expanded, items)(this)
                        }
                    }
                }
            }
            1 -> {
                if (model.metaData()?.artwork != null) {
                    artWorkActions(model, onSelect, null)
                }
            }
            2 -> {
                // collectAsState subscribes to model.state, so this branch recomposes when the
                // value changes. A non-null second component selects the SearchOff icon.
                val searchState = model.state.collectAsState()
                val icon = if (searchState.value.second == null) {
                    searchIcon()
                } else {
                    Icons.Outlined.SearchOff
                }
                // searchState.value is read when the button is tapped, so toggleSearch receives
                // the state current at that moment.
                ActionIconButton(onClick = { model.toggleSearch(searchState.value) }, icon = icon)
                val expanded = remember { mutableStateOf(false) }
                IconButton(onClick = { expanded.value = !expanded.value }) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                    ) {
                        searchMenuContent(model, searchState, expanded)
                    }
                }
                val actions = model.actions()
                val metaData = model.metaData()
                // With artwork, the first three actions are shown elsewhere; otherwise only the first.
                val start = if (metaData != null && metaData.artwork != null) 3 else 1
                // With artwork and five actions, start is 3 and the menu lists actions 3 and 4.
                // With artwork and three actions, no overflow button is drawn.
                if (actions.size > start) {
                    // This flag is separate from the search menu's flag, so the two dropdowns open
                    // and close independently.
                    val moreExpanded = remember { mutableStateOf(false) }
                    IconButton(onClick = { moreExpanded.value = !moreExpanded.value }) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                        DropdownMenu(
                            expanded = moreExpanded.value,
                            onDismissRequest = { moreExpanded.value = false },
                        ) {
                            for (i in start until actions.size) {
                                val item = actions[i]
                                actionMenuItem(item, false) {
                                    moreExpanded.value = false
                                    onSelect(item)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // This cast throws a ClassCastException when scope is not a Boolean.
                if (scope as Boolean) {
                    activeActions(model, onSelect, null)
                } else {
                    selectionActions(model, onSelect, null)
                }
            }
        }
    }
}
