/*
 * Wraps a ComposableContent and, when invoked inside composition, renders its current value
 * through Render.
 */
package app.library

import androidx.compose.runtime.Composable
import app.ui.util.ComposableContent
import app.ui.util.Render

internal class ContentLambda(
    private val content: ComposableContent
) {

    @Composable
    operator fun invoke(paddingValues: Float, contentPadding: Float) {
        Render(content.value)
    }

}
