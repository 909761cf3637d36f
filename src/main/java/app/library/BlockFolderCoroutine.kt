/*
 * Asks the user to confirm excluding a folder through a snackbar from the view model's toaster.
 * Only after that call returns does it add the full path to the string set stored under
 * PlaylistScreenContent.defaultKeys, and then it reports the outcome with a second snackbar.
 */
package app.library

import app.banner.SnackbarDuration
import app.banner.SnackbarResult
import prefs.value
import prefs.set
import app.rollout.MediaUtils
import app.playback2.PlaylistScreenContent
import com.garrilia.player.R

suspend fun LocalFoldersViewModel.blockFolderCoroutine(path: String) {
    val toaster = toaster
    // The current blacklist is read here but not used further.
    val blocked = preferences.value(PlaylistScreenContent.defaultKeys)
    // The display name is the text after the last slash, so "/storage/Music/Rock" gives "Rock";
    // with no slash, lastIndexOf returns -1 and the whole path is kept.
    val p = path.substring(path.lastIndexOf('/') + 1)
    val confirm = toaster.requestWithDefaults(
        R.string.msg_block_folder_warning_s, arrayOf(p),
        R.string.warning,
        R.string.add,
        MediaUtils.getBlockIcon(),
        AccentColors.Warning,
        SnackbarDuration.Short
    )
    if (confirm == SnackbarResult.Dismissed) {
        return
    }

    // The full path is added to the blacklist.
    val preferences = preferences
    val current = preferences.value(PlaylistScreenContent.defaultKeys)
    // A missing set starts a new one, and adding a path that is already blocked leaves the set
    // unchanged.
    val block_folders = if (current == null) setOf(path) else current + path

    preferences[PlaylistScreenContent.defaultKeys] = block_folders
    val count = block_folders.size

    if (count <= 0) {
        toaster.requestWithDefaults(
            R.string.msg_unknown_error,
            R.string.error
        )
    } else {
        toaster.requestWithDefaults(
            R.string.msg_block_success_s, arrayOf(p),
            R.string.pref_blacklist,
            icon = MediaUtils.getBlockIcon(),
            accent = AccentColors.Success,
            duration = SnackbarDuration.Short
        )
    }
}
