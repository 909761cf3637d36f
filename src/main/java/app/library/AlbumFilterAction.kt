/*
 * Looks up the song for the owner's current id and, if that song has an album, navigates the tag
 * writer to a key built from "_album" and the album.
 */
package app.library

import app.rollout.MediaUtils

class AlbumFilterAction(
    private val owner: LibraryViewModel,
    private val tagWriter: r2.z_2
) {
    suspend fun invoke()  {
        val resolver = owner.repository.resolver
        val longOrNull = owner.currentId().toLongOrNull()
        // A non-numeric id is queried as 0.
        val id = longOrNull ?: 0L
        val song = MediaUtils.querySongById(resolver, id)
        val album = song?.album
        album?.let {
            val tagName = LibraryViewModel.TAG
            val path = "_album"
            val key = TagKeyBuilder.build(path, it)
            tagWriter.navigate(key)
        }


    }
}
