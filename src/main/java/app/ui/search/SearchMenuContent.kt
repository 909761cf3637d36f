/*
 * Builds the sort menu's items from the selection model. Picking an order or flipping the
 * direction writes to the model's filter, then closes the menu through the shared expanded flag.
 */
package app.ui.search

import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckBox
import androidx.compose.material.icons.outlined.CheckBoxOutlineBlank
import app.ui.menu.DropdownItemContent
import app.ui.menu.GroupMode
import app.ui.menu.SelectionModel
import app.ui.menu.actionMenuItem

/**
 * The menu beside a list's search toggle: one entry per order the list offers (the current one
 * checked), then the "Ascending" switch. Picking either closes the menu.
 */
@Composable
fun searchMenuContent(
    model: SelectionModel,
    state: State<Pair<GroupMode, String?>>,
    expanded: MutableState<Boolean>,
) {
    // The checked order comes from the passed state, but the ascending flag below comes from
    // model.filter itself.
    val current = state.value.first
    for (order in model.orders) {
        actionMenuItem(order, order == current) {
            model.filter(order = order)
            expanded.value = false
        }
    }
    val ascending = model.filter.value.third
    val icon = rememberVectorPainter(if (ascending) Icons.Outlined.CheckBox else Icons.Outlined.CheckBoxOutlineBlank)
    // Sends the opposite of the shown value, so each tap flips the direction.
    DropdownMenuItem(onClick = {
        model.filter(ascending = !ascending)
        expanded.value = false
    }) {
        // DropdownItemContent returns the row content, which runs here with this item's row scope
        // as its receiver.
        DropdownItemContent(icon, 0)(this)
    }
}
