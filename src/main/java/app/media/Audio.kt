package app.media

/**
 * Audio row; albumId links it to Album.id, data holds the file path string.
 */
data class Audio(
    val id: Long,
    val name: String,
    val albumId: Long,
    val data: String,
    val album: String,
    val artist: String,
    val composer: String,
    val mimeType: String,
    val track: Int,
    val dateAdded: Long,
    val dateModified: Long,
    val duration: Int,
    val size: Long,
    val year: Int
) {
    /** [name], [data] and the album artwork, under the names some callers use. */
    val title: String get() = name
    val path: String get() = data
    val albumUri: android.net.Uri get() = app.rollout.MediaUtils.albumArtUri(this)
}
