/*
 * Renders the rows of a dropdown menu from a shared list of item states, collapsing the menu
 * through the caller's expanded flag before handing the chosen item to onSelect. The caller owns
 * that flag and the surrounding DropdownMenu, and this class emits only the entries inside the
 * menu's column. Which slice of the list becomes rows, and in what form, depends on kind.
 */
package app.ui.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.text.resolveText
import app.ui.components.ActionIconButton

/**
 * Content of the overflow dropdown menus. Kind 0 lists every item after the first two;
 * any other kind shows the first four items as labelled entries and the rest as a row of icons.
 */
class DropdownMenuContent(
    val kind: Int,
    val onSelect: (ItemState) -> Unit,
    val expanded: MutableState<Boolean>,
    val items: List<ItemState>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                // Indices 0 and 1 are skipped. With five items, entries 2, 3 and 4 appear, and a
                // list of two or fewer items produces no rows.
                for (i in 2 until items.size) {
                    val item = items[i]
                    actionMenuItem(item, false) {
                        // The menu is collapsed first and the selection reported second, the same
                        // order used by every entry below.
                        expanded.value = false
                        onSelect(item)
                    }
                }
            }
            else -> {
                // Requires at least four items, because indices 0 to 3 are read directly and a
                // shorter list makes the get call throw.
                for (i in 0 until 4) {
                    val item = items[i]
                    val text = resolveText(item.title)
                    val painter = rememberVectorPainter(item.icon)
                    DropdownMenuItem(onClick = {
                        expanded.value = false
                        onSelect(item)
                    }) {
                        Icon(painter, contentDescription = null)
                        Text(text)
                    }
                }
                Divider()
                // Items from index 4 onward are spaced evenly. With exactly four items this row is
                // empty.
                Row(horizontalArrangement = Arrangement.SpaceEvenly) {
                    for (i in 4 until items.size) {
                        val item = items[i]
                        ActionIconButton(
                            onClick = {
                                expanded.value = false
                                onSelect(item)
                            },
                            icon = item.icon,
                        )
                    }
                }
            }
        }
    }
}
