/*
 * Names the one padding value, 16 dp, that list rows share.
 */
package app.ui.theme

import androidx.compose.ui.unit.dp

/** The padding of a list row's content. */
object ContentPadding {
    val normal = 16.dp
}
