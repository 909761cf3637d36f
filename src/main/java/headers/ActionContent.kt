/*
 * Holds a header's trailing button as a (Composer, Int) function; each call emits an icon button
 * that runs onClick.
 */
package headers

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import app.layout.constraints.Visuals
import app.layout.constraints.emit

/** A header's trailing collapse button (kind 1) that calls [onClick]. */
class ActionContent(val onClick: () -> Unit, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        // The text "Collapse" is the icon's spoken description.
        IconButton(onClick) { Icon(Visuals.collapseIcon(), "Collapse") }
    }
}
