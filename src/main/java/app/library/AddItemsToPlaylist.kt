package app.library

import app.rollout.MediaUtils
import app.banner.SnackbarDuration
import app.media.Member
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PlaylistAddCheck

/**
 * Add the selected media items to the existing playlist
 * @param viewModel The LibraryViewModel in context
 * @param playlistName The playlist to be added to
 *
 * It calls different messages responding to the state in which it is called
 */
suspend fun addItemsToPlaylist(viewModel: LibraryViewModel, playlistName: String) {
    // A non-blank target id takes precedence over the selection, so a single target is added even
    // when items are selected.
    val listToAdd = if (viewModel.targetId().isBlank()) {
        val mediaToAdd = viewModel.selected
        if (mediaToAdd.isEmpty()) {
            viewModel.toaster.requestText("No item selected.", "Message")
            return
        }
        mediaToAdd.toList()
    } else
        listOf(viewModel.targetId())

    // Selection is cleared before the playlist lookup, so it is gone even if the playlist is
    // missing.
    viewModel.clearSelection()

    val playlist = viewModel.repository.playlistDao.getPlaylistByName(playlistName) ?: run {
        viewModel.toaster.requestText(
            "It seems the playlist doesn't exist.", "Error", icon = MediaUtils.getErrorOutlineIcon()
        )
        return
    }

    val playlistId = playlist.id
    val dao = viewModel.repository.playlistDao
    val playlistRepo = viewModel.repository
    // The start is the order after the playlist's last member (0 when it is empty); after a
    // start of 4, three items get 4, 5 and 6.
    val startIndex = dao.getStartOrder(playlistId) ?: -1

    var orderIndex = startIndex

    // Ids that fail to parse become 0, and ids whose audio is not found are dropped without taking
    // an order value.
    val dailyMixes = listToAdd.mapNotNull { entry ->
        val audioId = entry.toLongOrNull() ?: 0L

        MediaUtils.findAudio(
            playlistRepo.audioDao, audioId
        )?.let {
            Member(playlistId, "${it.id}", orderIndex++, MediaUtils.songUri(it).toString(), it.name, it.artist,
                MediaUtils.albumArtUri(it).toString())
        }
    }

    // Only inserts that report true are counted.
    val count = dailyMixes.count { playlistRepo.insertMember(it) }

    // Skipped or failed items make count fall below the list size, which shows the warning
    // instead.
    if (count >= listToAdd.size) { //stands for successful
        viewModel.toaster.requestText(
            "Added $count items to $playlistName", "Success", icon = Icons.Outlined.PlaylistAddCheck, duration = SnackbarDuration.Short
        )
    }
    else { //not every item could be added
        viewModel.toaster.requestText(
            "Added only $count items to $playlistName", "Warning", icon = MediaUtils.warningIcon(), duration = SnackbarDuration.Short
        )
    }
}
