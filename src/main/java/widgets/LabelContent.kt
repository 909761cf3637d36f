/*
 * Emits the label as a default material3 Text, shaped as a function of RowScope, composer and
 * changed flags for lowered button content.
 */
package widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.layout.constraints.emit

/** A button's label. */
class LabelContent(val kind: Int, val text: String) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.emit { Text(text) }
}
