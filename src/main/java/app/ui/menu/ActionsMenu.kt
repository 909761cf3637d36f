package app.ui.menu

import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The "more" icon and, while [expanded], the menu of [actions]; a choice closes it and goes to [onAction]. */
@Composable
fun ActionsMenu(onAction: (ItemState) -> Unit, expanded: MutableState<Boolean>, actions: List<ItemState>) {
    Icon(Icons.Default.MoreVert, contentDescription = null)
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        for (action in actions)
            actionMenuItem(action, false) {
                expanded.value = false
                onAction(action)
            }
    }
}
