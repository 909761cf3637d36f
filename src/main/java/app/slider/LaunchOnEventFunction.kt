package app.slider

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Tap handler for both slider variants: starts the user-input drag on the given scope.
internal class LaunchOnEventFunction(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val target: DraggableState,
    private val block: State<(Float) -> Unit>,
) : ((Offset) -> Unit) {
    /**
     * The offset is ignored. Launch returns at once, and the coroutine ends with the scope.
     */
    override fun invoke(offset: Offset) {
        when (kind) {
            0 -> scope.launch { awaitUserInput(target, block) }
            else -> scope.launch { awaitUserInput(target, block) }
        }
    }
}
