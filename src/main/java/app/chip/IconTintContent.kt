package app.chip

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isUnspecified
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A null tint falls back to Color.Unspecified (no tint). A tint that is Color.Unspecified is resolved from
 * LocalContentColor at composition time.
 */
public class IconTintContent(val tint: Color?, val painter: ImageVector, val useThemeTint: Boolean, val kind: Int) : @Composable () -> Unit {
    // Every kind renders the same way
    @Composable
    override fun invoke() {
        val tint: Color? = tint?.let { original ->
            var a = original
            // Only an unspecified tint is replaced. Any explicit colour passes through unchanged.
            if (a.isUnspecified) {
                if (useThemeTint) {
                    a = LocalContentColor.current
                } else {
                    val contentColor = LocalContentColor.current
                    val l = LocalContentColor.current
                    // The luminance is computed but not used
                    if (MaterialTheme.colors.isLight) {
                        l.luminance()
                    } else {
                        l.luminance()
                    }
                    // Without the theme tint, the content colour is used at 38% alpha.
                    a = contentColor.copy(alpha = 0.38f)
                }
            }
            a
        }
        val icons = tint ?: Color.Unspecified
        Icon(painter, null, tint = icons)
    }
}
