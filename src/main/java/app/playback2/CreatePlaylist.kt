/*
 * Checks a new playlist name in two steps, then inserts it: a blank or invalid name fails before
 * the repository is asked whether the name is taken, and each refusal shows an error message and
 * returns without inserting.
 */
package app.playback2

import app.media.Playlist
import app.rollout.MediaUtils

/**
 * Makes an empty playlist named [name] (the playlists screen's create dialog), under the rules
 * [rename] keeps: a blank or invalid name and a name already taken are refused with a message.
 */
suspend fun PlaylistViewModel.create(name: String) {
    if (name.isBlank() || !PlaylistNames.isValid(name)) {
        toaster.requestText(
            "The provided name is an invalid",
            title = "Error",
            icon = MediaUtils.getErrorOutlineIcon(),
            duration = TimeConstants.DEFAULT_TIMEOUT
        )
        return
    }
    if (repository.playlistNameExists(name)) {
        toaster.requestText(
            "The playlist with name $name already exists.",
            title = "Error",
            icon = MediaUtils.getErrorOutlineIcon(),
            duration = TimeConstants.DEFAULT_TIMEOUT
        )
        return
    }
    // A -1 row id reports a failed insert, shown without the error title and icon.
    if (repository.playlists.insert(Playlist(name)) == -1L)
        toaster.requestText("An error occurred while creating the playlist $name")
}
