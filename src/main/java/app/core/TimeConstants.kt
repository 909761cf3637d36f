package app.core

import androidx.compose.ui.graphics.Color

/** The look of the lists' messages. */
object TimeConstants {
    /** The accent of warning messages (some of the asked changes were not made). */
    val accent = Color(0xFFFFA000)
}
