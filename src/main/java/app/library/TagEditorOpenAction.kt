/*
 * Opens the tag editor for the current song; a non-numeric id is queried as 0, and an unknown song
 * stops without navigating.
 */
package app.library

import android.net.Uri
import app.rollout.MediaUtils

class TagEditorOpenAction(
    private val owner: LibraryViewModel,
    private val tagWriter: r2.z_2
) {
    suspend operator fun invoke() {
        val resolver = owner.repository.resolver
        val songId = owner.currentId().toLongOrNull()
        val audioId = songId ?: 0L
        val audio = MediaUtils.querySongById(resolver, audioId) ?: return
        // Encoding keeps the path's slashes from splitting the route, so /a/b.mp3 becomes
        // %2Fa%2Fb.mp3.
        val encodedPath = Uri.encode(audio.data)
        val route = "tag_editor/$encodedPath"
        tagWriter.navigate(route)
    }
}
