/*
 * Holds the app's named shapes; chips get corners rounded by 12 dp.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The app's shapes that its parts name (the library's shortcut chips). */
object AppShapes {
    val chip = RoundedCornerShape(12.dp)
}
