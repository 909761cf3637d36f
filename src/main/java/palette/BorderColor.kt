/*
 * Reads the onSurface colour of the material theme, not the material3 one, during composition, so
 * it follows whichever theme encloses the caller.
 */
package palette

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The colour of outlines: the theme's content colour on surfaces. */
val borderColor: Color
    @Composable get() = MaterialTheme.colors.onSurface
