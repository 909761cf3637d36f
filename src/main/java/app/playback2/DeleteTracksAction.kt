/*
 * Removes the focused track, or else each selected track, from the owner's playlist through the
 * repository, clearing the owner's state first; with neither, it only shows a message.
 */
package app.playback2

import app.core.CoroutineHelpers
import app.core.TimeConstants
import java.util.ArrayList

class DeleteTracksAction(val owner : HomeViewModel){
    suspend operator fun invoke() {
        val targets = if (owner.focused.isNotBlank()) listOf(owner.focused) else if (owner.selected.isNotEmpty()) ArrayList(owner.selected) else {
            owner.toaster.requestText("No item selected.", "Message")
            return
        }
        owner.clear()
        // count tallies the removals for which the repository returned true.
        val deleteCount = targets.count {
            owner.repository.removeFromPlaylist(owner.name, it)
        }
        if (deleteCount < targets.size){
            owner.toaster.requestText("Deleted $deleteCount items from ${owner.playlistName}", "Delete", icon = CoroutineHelpers.toastIcon(), accent = TimeConstants.accent)
        }
    }
}
