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
)
