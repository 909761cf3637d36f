/*
 * Holds the two dp paddings shared by the library home's layout.
 */
package app.banner

import androidx.compose.ui.unit.dp

/** The paddings of the library screens' rows and titles (the library home's sections and its two panes). */
object Dimens {
    val horizontalPadding = 16.dp
    val verticalPadding = 8.dp
}
