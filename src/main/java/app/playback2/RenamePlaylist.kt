/*
 * Renames the selected playlist after two checks. The name must not be blank and must pass
 * PlaylistNames.isValid, and no playlist may already use it. Either failure shows an error toast
 * and leaves the selection intact. On success it clears the selection and saves a copy with the
 * new name and timestamp. It then shows a toast for either outcome.
 */
package app.playback2

import app.rollout.MediaUtils

suspend fun PlaylistViewModel.rename(name: String){
    val valid = name.isNotBlank() && PlaylistNames.isValid(name)
    if(!valid){
        toaster.requestText(
            "The provided name is an invalid",
            title = "Error",
            icon = MediaUtils.getErrorOutlineIcon(),
            duration = TimeConstants.DEFAULT_TIMEOUT
        )
        return
    }
    val exists = repository.playlistNameExists(name)
    if(exists){
        toaster.requestText(
            "The playlist with name $name already exists.",
            title = "Error",
            icon = MediaUtils.getErrorOutlineIcon(),
            duration = TimeConstants.DEFAULT_TIMEOUT
        )
        return
    }
    // It requires a non-empty selection, because first() throws on an empty list.
    val playlistId = selected.first() as String
    val playlist = repository.findPlaylist(playlistId) ?: return
    // The selection is cleared only after both checks pass, so a rejected name keeps it for
    // another try.
    clear()
    // The modification time is stored in epoch milliseconds from the system clock.
    val dateModified = System.currentTimeMillis()
    val newPlaylist = playlist.copy(name = name, dateModified = dateModified)
    if(!repository.updatePlaylist(newPlaylist)){
        toaster.requestText(
            message = "An error occurred while update the name of the playlist to $name"
        )
        return
    }
    toaster.requestText(
        message = "The name of the playlist has been update to $name"
    )

}
