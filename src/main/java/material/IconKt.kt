/*
 * Emits material3's Icon for code that holds a Composer; a null modifier becomes the empty
 * Modifier, and the vector and description pass through unchanged.
 */
package material

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.layout.constraints.emit

/** material3 Icon for lowered callers that hold the composer (tint: the content colour). */
object IconKt {
    fun icon(icon: ImageVector, description: String?, modifier: androidx.compose.ui.Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        composer.emit { Icon(icon, description, modifier ?: androidx.compose.ui.Modifier) }
}
