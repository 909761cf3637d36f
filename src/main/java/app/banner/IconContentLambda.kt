package app.banner

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * variant is stored but never read.
 */
class IconContentLambda(
    val tint: Color?,
    @JvmField val icon: ImageVector,
    @JvmField val variant: Int
) : (Composer, Int) -> Unit {

    // The icon as a composable lambda, so that callers can hold this class as their content.
    private val content = composableLambdaInstance(414397502, true, @Composable { drawIcon() })

    // Every variant draws the icon the same way.
    @Composable
    private fun drawIcon() {
        val resolved: Color?
        if (tint == null) {
            resolved = null
        } else {
            var value = tint
            // An unspecified tint is replaced by the colour provided through the composition local.
            if (value == Color.Unspecified) {
                value = LocalContentColor.current
            }
            resolved = value
        }
        // A null tint falls back to Color.Unspecified.
        val color = if (resolved != null) resolved else Color.Unspecified
        Icon(icon, null, tint = color)
    }

    override fun invoke(composer: Composer, changed: Int) {
        content.invoke(composer, changed)
    }
}
