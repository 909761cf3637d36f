package app.library

import android.text.format.DateUtils
import android.text.format.Formatter
import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.garrilia.player.R
import java.io.File

/** While [expanded], a dialog with the file at [path]: its path, size and last change. */
@Composable
fun Properties(expanded: Boolean, path: String, onDismissListener: () -> Unit) {
    if (!expanded) return
    val context = LocalContext.current
    val file = File(path)
    AlertDialog(
        onDismissRequest = onDismissListener,
        title = { Text(stringResource(R.string.properties)) },
        text = {
            Column {
                Text(path)
                Text(Formatter.formatFileSize(context, file.length()))
                Text(DateUtils.formatDateTime(context, file.lastModified(), DateUtils.FORMAT_SHOW_DATE))
            }
        },
        confirmButton = { TextButton(onClick = onDismissListener) { Text(stringResource(R.string.dismiss)) } },
    )
}
