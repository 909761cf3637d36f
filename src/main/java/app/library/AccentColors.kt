/*
 * Two fixed opaque colours, the accents of the library's warning and success messages.
 */
package app.library

import androidx.compose.ui.graphics.Color

/** The accents of the library's messages: a warning asks before a change, a success tells it was made. */
object AccentColors {
    val Warning = Color(0xFFFFA000)
    val Success = Color(0xFF2E7D32)
}
