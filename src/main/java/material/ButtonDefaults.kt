/*
 * Exposes material3 button defaults to lowered callers, with paddings as static fields and colours
 * through functions that take the composer and hand their material3 call to composer.compute.
 */
package material

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.layout.constraints.compute

/** material3 ButtonDefaults for lowered callers; a 0L colour means the default. */
object ButtonDefaults {
    /**
     * Text buttons get material3's narrower text padding; other buttons use contentPadding.
     */
    @JvmField val textButtonPadding = androidx.compose.material3.ButtonDefaults.TextButtonContentPadding
    @JvmField val contentPadding = androidx.compose.material3.ButtonDefaults.ContentPadding
    @JvmField val borderWidth: Float = 1f

    fun textButtonColors(contentColor: Long, composer: Composer, defaults: Int): ButtonColors =
        composer.compute { androidx.compose.material3.ButtonDefaults.textButtonColors() }

    /**
     * The container colour reaches material3 as given.
     */
    fun outlinedButtonColors(containerColor: Color, contentColor: Long, composer: Composer, changed: Int): ButtonColors =
        composer.compute { androidx.compose.material3.ButtonDefaults.outlinedButtonColors(containerColor = containerColor) }
}
