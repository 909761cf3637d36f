/*
 * Lets code that holds a Composer create a remembered horizontal ScrollState, starting at 0,
 * through compute on that composer, and attach it with the horizontalScroll modifier.
 */
package scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.layout.constraints.compute

object Scrolls {
    fun horizontalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.horizontalScroll(state)
    fun rememberScrollState(composer: Composer): ScrollState = composer.compute { rememberScrollState() }
}
