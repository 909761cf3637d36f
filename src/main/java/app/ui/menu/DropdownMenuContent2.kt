/*
 * Provides the body of a dropdown in one of two forms, chosen by the constructor: a list of menu
 * items that close the menu when picked, or a search text field. The two forms share the same
 * fields with different meanings. In the list form, items, state and startIndex hold the list, the
 * expanded flag and the first index to show; in the field form they hold the text value, the
 * keyboard options and the label string resource.
 */
package app.ui.menu

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.compact

// Kind 0 lists menu items from [startIndex] on; kind 1 shows a single-line text field.
class DropdownMenuContent2 : @Composable (Any) -> Unit {
    val kind: Int
    val startIndex: Int
    val items: Any?
    val onSelect: (Any?) -> Unit
    val state: Any?

    constructor(startIndex: Int, onSelect: (Any?) -> Unit, state: MutableState<Boolean>, items: List<*>) {
        kind = 0
        this.startIndex = startIndex
        this.items = items
        this.onSelect = onSelect
        this.state = state
    }

    @Composable
    override fun invoke(scope: Any) {
        if (kind != 0) {
            val value = items as TextFieldValue
            TextField(
                value = value,
                onValueChange = onSelect,
                modifier = Modifier
                    .heightIn(max = 64.dp)
                    .onFocusChanged { focus ->
                        if (focus.isFocused) {
                            // When the field gains focus, it reports a copy of its value with the
                            // whole text selected, so typing replaces the old query. For example,
                            // the text rock gives TextRange(0, 4).
                            onSelect(value.copy(selection = TextRange(0, value.text.length)))
                        }
                    },
                readOnly = false,
                label = { Text(text = stringResource(id = startIndex)) },
                placeholder = { Icon(imageVector = Icons.Outlined.Search, contentDescription = null) },
                visualTransformation = VisualTransformation.None,
                keyboardOptions = state as KeyboardOptions,
                singleLine = true,
                maxLines = 1,
                shape = MaterialTheme.shapes.compact,
            )
            return
        }
        val list = items as List<*>
        val expanded = state as MutableState<Boolean>
        val size = list.size
        // If startIndex is at or past the list size, the loop runs zero times and the menu shows
        // no items.
        for (index in startIndex until size) {
            // Null entries are skipped, but a non-null entry that is not an ItemState throws on
            // the cast.
            val item = list[index] as ItemState? ?: continue
            MenuItem(item, false) {
                // The pick is reported first, and only then is the menu collapsed.
                onSelect(item)
                expanded.value = false
            }
        }
    }

    constructor(value: TextFieldValue, onValueChange: (Any?) -> Unit, keyboardOptions: KeyboardOptions, labelRes: Int) {
        kind = 1
        items = value
        onSelect = onValueChange
        state = keyboardOptions
        startIndex = labelRes
    }
}
