/*
 * Recomposes ValueContent for a captured title and modifier.
 */
package app.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.MetaTitle

class ValueRecomposer(
    val value: MetaTitle,
    val modifier: Modifier,
    val changed: Int,
    val kind: Int
) : @Composable () -> Unit {

    /**
     * Both branches make the same call, so [kind] does not change what renders.
     */
    @Composable
    override fun invoke() = when (kind) {
        0 -> ValueContent(
            value,
            modifier
        )
        else -> ValueContent(
            value,
            modifier
        )
    }
}
