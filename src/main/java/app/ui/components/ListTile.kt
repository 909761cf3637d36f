package app.ui.components

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MusicNote
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A list row: [leading] art, then the [overline], [headline] and [subtitle] lines, then [trailing]
 * buttons, on a background of [color].
 */
@Composable
fun ListTile(
    headline: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
    overline: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    Surface(modifier = modifier, color = color) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (leading != null) Box(Modifier.padding(end = 16.dp)) { leading() }
            Column(Modifier.weight(1f)) {
                if (overline != null) ProvideTextStyle(MaterialTheme.typography.overline) { overline() }
                ProvideTextStyle(MaterialTheme.typography.body1) { headline() }
                if (subtitle != null) ProvideTextStyle(MaterialTheme.typography.caption) { subtitle() }
            }
            if (trailing != null) trailing()
        }
    }
}

/** The picture at [data] (a content uri), read off the main thread; a note icon while there is none. */
@Composable
fun Artwork(data: Uri?, modifier: Modifier = Modifier.size(48.dp)) {
    val resolver = LocalContext.current.contentResolver
    val bitmap by produceState<ImageBitmap?>(null, data) {
        value = data?.let {
            withContext(Dispatchers.IO) {
                runCatching { resolver.openInputStream(it)?.use { s -> BitmapFactory.decodeStream(s)?.asImageBitmap() } }.getOrNull()
            }
        }
    }
    val image = bitmap
    if (image != null)
        Image(image, contentDescription = null, modifier = modifier.clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
    else
        Icon(Icons.Outlined.MusicNote, contentDescription = null, modifier = modifier)
}
