package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of a message's dismiss button. */
fun dismissIcon(): ImageVector = Icons.Outlined.Close

/** Draws the element at [factor] of its size, in both directions. */
fun Modifier.scaled(factor: Float): Modifier = scale(factor)
