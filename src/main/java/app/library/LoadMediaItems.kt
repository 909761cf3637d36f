package app.library

import app.playback.MediaItemFactory
import app.rollout.MediaUtils
import app.core.TimeConstants

/**
 * Plays the selected items
 * in the order the user has selected them
 *
 * @param viewModel The LibraryViewModel in context
 * @param index The index in the player's queue at which the items are put (-1: at its end)
 *
 * It shows different messages corresponding to the state in which it is called
 *
 * Items whose audio is not found are skipped.
 */
suspend fun loadMediaItems(viewModel: LibraryViewModel, index: Int) {

    // A non-blank target id wins over any selection, so only that one item is played.
    val listToPlay = if (viewModel.targetId().isBlank()) { //no single target, so the user's selection is played
        val mediaToPlay = viewModel.selected
        if (mediaToPlay.isEmpty()) { //For the case: No item selected for play
            viewModel.toaster.requestText(
                "No item selected.", "Message"
            )
            return
        }
        mediaToPlay.toList()
    } else //a single target is played
        listOf(viewModel.targetId())

    // Selection is cleared before lookup, so it is gone even when nothing ends up playable.
    viewModel.clearSelection()

    // Unparsable ids become 0; items whose audio is not found are left out, so the list can be
    // shorter than the request.
    val mediaItems = listToPlay.mapNotNull { entry ->
        MediaUtils.findAudio(
            viewModel.repository.audioDao, entry.toLongOrNull() ?: 0L
        )?.let { song ->
            MediaItemFactory.create(
                uri = MediaUtils.contentUri(song),
                title = song.title,
                subtitle = song.artist,
                mediaId = song.id.toString(),
                artworkUri = MediaUtils.artworkUri(song)
            )
        }
    }

    // When no item resolves, nothing plays and no message is shown.
    if (mediaItems.isEmpty()) return

    // The start index applies to the resolved list, which may be shorter than the requested one.
    val count = viewModel.playbackController.addItems(mediaItems.toTypedArray(), index)

    viewModel.toaster.requestText(
        message = "$count of ${mediaItems.size} tracks added to the queue.",
        icon = MediaUtils.playIcon(),
        duration = if (count == 0) TimeConstants.Failure else TimeConstants.Success
    )
}
