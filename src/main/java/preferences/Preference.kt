package preferences

import androidx.compose.ui.graphics.vector.ImageVector

/** One row of the settings screen: its title, optional summary, current value and optional icon. */
class Preference(
    val title: CharSequence,
    val value: Any,
    val summary: CharSequence? = null,
    val icon: ImageVector? = null
)
