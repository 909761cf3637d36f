/*
 * Lays out an item's properties inside ConfirmActionDialog, with a container colour made by laying
 * a faint black or white over the theme surface. Each list entry becomes text: a pair as a small
 * label over a value, anything else as one line of its toString.
 */
package app.ui.util

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ConfirmActionDialog
import com.garrilia.player.R

/**
 * The "Properties" dialog of an item: each entry of [list] on its own line (a Pair as its label
 * over its value), with one button that dismisses it, as does a tap outside. UiUtils.kt's
 * lowered PropertiesDialog (out of the build with the rest of that R8-merged class) written as
 * plain Compose code over the same ConfirmActionDialog.
 */
@Composable
fun PropertiesDialog(list: List<*>, onDismiss: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    // A faint tint over the surface: darker in the light theme, lighter in the dark one.
    val tint = if (!isSystemInDarkTheme()) Color.Black.copy(alpha = 0.04f) else Color.White.copy(alpha = 0.01f)
    // With an opaque surface, compositeOver yields an opaque colour, so the tint shifts the shade
    // without making the dialog see-through.
    ConfirmActionDialog(
        title = "Properties",
        onDismissRequest = onDismiss,
        icon = Icons.Outlined.Info,
        containerColor = tint.compositeOver(scheme.surface),
        contentColor = scheme.onSurface,
        confirmButton = stringResource(R.string.dismiss) to onDismiss,
    ) {
        Column(Modifier.padding(vertical = 8.dp)) {
            // An empty list leaves an empty column; a null entry prints as "null", since toString
            // on a nullable value gives that.
            for (entry in list) {
                // Pair<*, *> accepts a pair of any types; both parts go through toString, and the
                // 6 dp gap separates one pair from the next.
                if (entry is Pair<*, *>) {
                    Text(entry.first.toString(), style = MaterialTheme.typography.labelMedium)
                    Text(entry.second.toString(), Modifier.padding(bottom = 6.dp))
                } else Text(entry.toString())
            }
        }
    }
}
