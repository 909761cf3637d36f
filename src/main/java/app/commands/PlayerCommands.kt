/*
 * Maps the player screen's index codes onto the Media3 controller's item indexes before seeking.
 */
package app.commands

import androidx.media3.common.C
import app.player.PlayerViewModel

/** Commands of the player screen's buttons. */
object PlayerCommands {
    /**
     * Seeks the player of [viewModel] to [position] in the item at [index]: -2 is the previous item, -3 the next, -1
     * the current one. Bit 0 of [defaults] set means no position was given: the item starts from its default position.
     */
    @JvmStatic
    fun seekTo(viewModel: PlayerViewModel, position: Long, index: Int, defaults: Int) {
        // Does nothing while no controller is connected.
        val player = viewModel.remote.controller ?: return
        val target = when (index) {
            -2 -> player.previousMediaItemIndex
            -3 -> player.nextMediaItemIndex
            // C.INDEX_UNSET is -1, so passing -1 targets the current item.
            C.INDEX_UNSET -> player.currentMediaItemIndex
            else -> index
        }
        // At the first or last item, the previous or next index can be INDEX_UNSET, and then the
        // seek is dropped.
        if (target == C.INDEX_UNSET) return
        // Example: defaults 1 with index -3 starts the next item from its default position;
        // defaults 0 seeks it to position milliseconds.
        if (defaults and 1 != 0) player.seekToDefaultPosition(target) else player.seekTo(target, position)
    }
}
