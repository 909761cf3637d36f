/*
 * Routes an edited A_2 value into one PlayerState field, chosen by the index fixed at
 * construction, so each instance serves a single field.
 */
package app.ui.screen

import O6.PlayerState
import X0.A_2

/**
 * Writes the edited text value into the field of [state] selected by [index].
 */
class UiStateUpdater(
    val state: PlayerState,
    val index: Int,
) : (A_2) -> Unit {
    override fun invoke(it: A_2) {
        // Indices 0–14 map to distinct fields; any other index, including negatives, writes
        // totalTracks.
        when (index) {
            0 -> state.discNumber.value = it
            1 -> state.totalDiscs.value = it
            2 -> state.album.value = it
            3 -> state.artist.value = it
            4 -> state.composer.value = it
            5 -> state.albumArtist.value = it
            6 -> state.genre.value = it
            7 -> state.lyrics.value = it
            8 -> state.url.value = it
            9 -> state.originalArtist.value = it
            10 -> state.comment.value = it
            11 -> state.title.value = it
            12 -> state.year.value = it
            13 -> state.trackNumber.value = it
            14 -> state.copyright.value = it
            else -> state.totalTracks.value = it
        }
    }
}
