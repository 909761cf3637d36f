package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the search toggle while the search field is closed. */
fun searchIcon(): ImageVector = Icons.Outlined.Search
