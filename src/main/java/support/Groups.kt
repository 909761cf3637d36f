/*
 * Drives a Composer by hand. setKeyHash overwrites the slot of the last remembered value with the
 * hash, then schedules block to run on the current node with value when changes apply. endGroups
 * closes one group or node per flag, and closes none when given no flags.
 */
package support

import androidx.compose.runtime.Composer
import app.layout.constraints.end

object Groups {
    /** Remembers the node's compound key hash and writes it to the node. */
    fun setKeyHash(hash: Int, composer: Composer, value: Int, block: Any.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }

    /** Ends a group or node for each flag, innermost first (true ends a node). */
    fun endGroups(composer: Composer, vararg nodes: Boolean) {
        for (isNode in nodes) composer.end(isNode)
    }
}
