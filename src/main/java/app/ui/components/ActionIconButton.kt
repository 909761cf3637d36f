package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** An icon-only button of a top bar or menu row. */
@Composable
fun ActionIconButton(onClick: () -> Unit, icon: ImageVector) {
    IconButton(onClick = onClick) { Icon(icon, contentDescription = null) }
}
