/*
 * Deletes the first selected playlist by id, clearing the selection first and showing an error
 * toast only when the repository reports failure.
 */
package app.playback2

import app.rollout.MediaUtils

suspend fun PlaylistViewModel.deletePlaylist(){
    val playlistId = selected.firstOrNull() as String? ?: return
    // The selection is emptied before the lookup, so it is cleared even when no playlist matches
    // the id.
    clear()
    val playlist = repository.findPlaylist(playlistId) ?: return
    if (!repository.deletePlaylist(playlist)) {
        toaster.requestText(
            "An error occured while deleting ${playlist.name}",
            title = "Error",
            icon = MediaUtils.getErrorOutlineIcon(),
            duration = TimeConstants.DEFAULT_TIMEOUT
        )
    }
}
