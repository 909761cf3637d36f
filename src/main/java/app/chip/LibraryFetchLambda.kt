package app.chip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Derives the accent color from a loaded image off the main thread. */
internal class LibraryFetchLambda(
    private val scope: CoroutineScope,
    private val color: Color,
    private val accent: MutableState<Color>,
) : (Any) -> Unit {

    /**
     * Each call starts a separate IO coroutine, so rapid results can finish out of order and the
     * last to finish sets the accent.
     */
    override fun invoke(result: Any) {
        scope.launch(Dispatchers.IO) {
            applyAccent(result, color, accent)
        }
    }
}
