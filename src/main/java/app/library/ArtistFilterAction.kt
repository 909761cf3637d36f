/*
 * Queries the song for the owner's current id and, when it has an artist, navigates the tag writer
 * to a key built from "_artist" and that artist.
 */
package app.library

import app.rollout.MediaUtils

class ArtistFilterAction(
    private val owner: LibraryViewModel,
    private val tagWriter: r2.z_2
) {
    suspend operator fun invoke() {
        val resolver = owner.repository.resolver
        val songId = owner.currentId().toLongOrNull()
        // A non-numeric id becomes 0L; a missing song or artist skips navigation.
        val trackId = songId ?: 0L
        val track = MediaUtils.querySongById(resolver, trackId)
        val artist = track?.artist
        artist?.also { currentTrack ->
            val tagName = LibraryViewModel.TAG
            val routePath = TagKeyBuilder.build("_artist", currentTrack)
            tagWriter.navigate(routePath)
        }
    }
}
