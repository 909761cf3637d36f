/*
 * Supplies the outlined info icon that the lists' messages pass as their icon.
 */
package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons the lists' messages show. */
object CoroutineHelpers {
    fun toastIcon(): ImageVector = Icons.Outlined.Info
}
