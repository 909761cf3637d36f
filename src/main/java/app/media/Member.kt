package app.media

/**
 * Playlist entry; order is its position within playlistID, artwork may be null.
 */
data class Member(
    val playlistID: Long,
    val id: String,
    val order: Int,
    val uri: String,
    val title: String,
    val subtitle: String,
    val artwork: String?
) {
    /** [id] (the media id), under the name some callers use. */
    val memberId: String get() = id
}
