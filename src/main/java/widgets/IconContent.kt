/*
 * A fixed Icon content, shaped as a function of a composer and changed flags so it can stand where
 * a lowered composable lambda goes. Its description is always "Collapse", and the tint is resolved
 * at each composition.
 */
package widgets

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.layout.constraints.emit

/** An icon tinted [tint] (unspecified: the content colour). */
class IconContent(val tint: Color, val icon: ImageVector, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        Icon(icon, "Collapse", tint = if (tint == Color.Unspecified) LocalContentColor.current else tint)
    }
}
